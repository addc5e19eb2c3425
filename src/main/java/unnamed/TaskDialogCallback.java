/*
 * Callback for the guide's task step: when the step is dismissed, it opens a TaskWebViewDialog
 * that shows its loading indicator only if the activity allows task web.
 */
package unnamed;

import com.valnetec.common.room.dialog.TaskWebViewDialog;

class TaskDialogCallback implements GuideStepListener {

    final GuideRunnable2 owner;

    TaskDialogCallback(GuideRunnable2 owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        TaskWebViewDialog taskWebViewDialog = new TaskWebViewDialog();
        taskWebViewDialog.setShowLoading(owner.owner.activity.isTaskWebAllowed());
        taskWebViewDialog.show(owner.owner.activity.getSupportFragmentManager(), "TaskWebViewDialog");
    }
}
