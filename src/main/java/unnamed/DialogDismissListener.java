package unnamed;

import android.content.DialogInterface;

/**
 * When the topic screen's loading dialog is dismissed, its pending requests are dropped.
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {
    final Object activity;

    /** The owner is the topic screen or a dialog (SelectMemberDialog) whose requests are dropped. */
    public DialogDismissListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ServiceLocator2.release(activity);
    }
}
