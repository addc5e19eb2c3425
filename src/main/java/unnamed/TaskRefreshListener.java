/*
 * Hides the task dialog's reward result view on both the obtain and the close action, so both
 * buttons only close the view and do nothing else here.
 */
package unnamed;

import com.valnetec.common.room.dialog.TaskWebViewDialog;

public class TaskRefreshListener implements RewardResultListener {
    final TaskWebViewDialog dialog;

    public TaskRefreshListener(TaskWebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onObtain() {
        TaskWebViewDialog.getRewardResultView(dialog).hide();
    }

    @Override public void onClose() {
        TaskWebViewDialog.getRewardResultView(dialog).hide();
    }
}
