/*
 * On task-complete count updates, opens a timed reward dialog only when event_type is "6". The
 * dialog gets the task name, id and type, plus the gold and honor read from the reward map.
 */
package unnamed;

import java.util.Map;

class TaskRewardListener implements EventListener {

    final VoiceTeamBarFragment fragment;

    TaskRewardListener(VoiceTeamBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String event, Object data) {
        IndexedValue indexedValue = (IndexedValue) data;
        handleTaskReward(event, indexedValue);
    }

    public void handleTaskReward(String event, IndexedValue indexedValue) {
        // Null events are ignored; the "type" entry is only unboxed for event type "6".
        if (indexedValue == null || indexedValue.value == null) {
            return;
        }
        Map<String, Object> data = (Map<String, Object>) indexedValue.value;
        // event_type and taskid must be Strings and reward a Map, or these casts throw
        // ClassCastException.
        String eventType = (String) data.get("event_type");
        String taskId = (String) data.get("taskid");
        Map rewardData = (Map) data.get("reward");
        // Gold and honor stay 0 when the reward map is absent.
        int honor = 0;
        int gold = 0;
        Integer type = (Integer) data.get("type");
        // With the literal on the left, a missing event_type just fails the check instead of
        // throwing.
        boolean isDailyTask = "6".equals(eventType);
        if (isDailyTask) {
            String taskName = (String) data.get("name");
            if (rewardData != null) {
                gold = MessageUtil.getInt(rewardData, "gold");
                honor = MessageUtil.getInt(rewardData, "honor");
            }
            TaskRewardDialog dialog = new TaskRewardDialog(fragment.getContext(), type, taskName, taskId, gold, honor);
            dialog.showTimed();
        }
    }
}
