/*
 * Confirm-button handler of TaskRewardDialog. It asks UserManager to receive the reward for the
 * task id, toasts the repute and gold amounts without waiting for any result, and dismisses the
 * dialog.
 */
package unnamed;

import android.view.View;

class TaskRewardClickListener implements View.OnClickListener {
    final TaskRewardDialog dialog;
    final String taskId;
    final int repute;
    final int taskGold;

    TaskRewardClickListener(TaskRewardDialog dialog, String taskId, int repute, int taskGold) {
        this.dialog = dialog;
        this.taskId = taskId;
        this.repute = repute;
        this.taskGold = taskGold;
    }

    @Override
    public void onClick(View v) {
        ServiceLocator2.getManager(UserManager.class).receiveTaskReward(this.taskId);
        ToastDialogUtil.showToast("威望+" + this.repute + "金币 + " + this.taskGold);
        dialog.dismiss();
    }
}
