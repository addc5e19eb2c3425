package unnamed;

import com.valnetec.common.base.BaseActivity;

/**
 * Dismisses the timed dialog if its activity is still alive and the dialog is showing.
 */
class DialogDismissTask implements Runnable {

    final TaskRewardDialog dialog;

    DialogDismissTask(TaskRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Skips the dismiss when the activity is destroyed or the dialog has already gone, since
        // the delay may outlive either; the context must be a BaseActivity or the cast fails.
        if (!((BaseActivity) dialog.context).isDestroyed())
            if (dialog.getWindow() != null)
                if (dialog.isShowing())
                    dialog.dismiss();
    }
}
