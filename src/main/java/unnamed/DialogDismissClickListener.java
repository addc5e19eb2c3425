/*
 * Turns a dialog dismissal into a call of the confirm click listener with a null View argument,
 * doing nothing when no listener was given.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

final class DialogDismissClickListener implements DialogInterface.OnDismissListener {
  private final View.OnClickListener confirmListener;

  DialogDismissClickListener(View.OnClickListener confirmListener) {
    this.confirmListener = confirmListener;
  }

  @Override public void onDismiss(DialogInterface dialog) {
    if (confirmListener != null) {
      confirmListener.onClick(null);
    }
  }
}
