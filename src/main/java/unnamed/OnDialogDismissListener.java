package unnamed;

import android.content.DialogInterface;

/**
 * Hears a dialog close, without the dialog.
 */
public interface OnDialogDismissListener extends DialogInterface.OnDismissListener {
    void onDismiss();

    @Override
    default void onDismiss(DialogInterface dialog) {
        onDismiss();
    }
}
