/*
 * Adapts a click listener into a dialog dismiss listener, so any dismissal calls onClick with a
 * null View; a null listener is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

final class DialogDismissCallback implements DialogInterface.OnDismissListener {
    private final View.OnClickListener listener;

    DialogDismissCallback(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onClick(null);
        }
    }
}
