/*
 * On task-complete count updates, reads the task map from the indexed value and toasts a prompt
 * naming the finished task so the user goes to claim its reward.
 */
package unnamed;

import java.util.Map;

class TaskCompleteListener implements EventListener {

    final VoiceTeamBarFragment fragment;

    TaskCompleteListener(VoiceTeamBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String event, Object data) {
        IndexedValue indexedValue = (IndexedValue) data;
        showTaskCompleteToast(event, indexedValue);
    }

    public void showTaskCompleteToast(String event, IndexedValue indexedValue) {
        Map<String, Object> taskInfo = (Map<String, Object>) indexedValue.value;
        // A null map or an empty name skips the toast; the map needs a name entry, since equals is
        // called on its value.
        if (taskInfo != null && !taskInfo.get("name").equals("")) {
            String content = "您已经完成任务：" + taskInfo.get("name") + "，到我的福利里领取奖励吧";
            ToastDialogUtil.showToast(content);
        }
    }
}
