/*
 * Copies fields from a reward event map into the registration-success activity. Every non-null
 * event sets the avatar URI from name and the nickname from taskid, and sets the extra source from
 * type when present. Only when event_type is the string 6 are mode and count set from the reward's
 * gold and honor (if reward exists), and the activity marked as coming from registration.
 */
package unnamed;

import com.valnetec.coco.activity.RegistSuccessActivity;

import java.util.Map;

/**
 * 注册成功事件监听器
 */
public class RegistRewardListener implements EventListener {

    final RegistSuccessActivity activity;

    public RegistRewardListener(RegistSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String s, Object event) {
        handleRewardEvent(s, (IndexedValue) event);
    }

    /**
     * Returns early if the event or its value is null. A missing "type" leaves the source as it
     * is.
     */
    public void handleRewardEvent(String s, IndexedValue event) {
        if (event == null || event.value == null) {
            return;
        }
        Map<String, Object> ret = (Map<String, Object>) event.value;
        // The casts require event_type, name and taskid to be strings or absent, and type to be an
        // Integer or absent; any other type throws ClassCastException.
        String eventType = (String) ret.get("event_type");
        RegistSuccessActivity.setAvatarUri(activity, (String) ret.get("name"));
        RegistSuccessActivity.setNickName(activity, (String) ret.get("taskid"));
        Integer type = (Integer) ret.get("type");
        if (type != null) {
            RegistSuccessActivity.setExtraSource(activity, type.intValue());
        }

        Map<String, Object> reward = (Map<String, Object>) ret.get("reward");
        if ("6".equals(eventType)) {
            if (reward != null) {
                RegistSuccessActivity.setExtraMode(activity, MessageUtil.getInt(reward, "gold"));
                RegistSuccessActivity.setExtraCount(activity, MessageUtil.getInt(reward, "honor"));
            }
            RegistSuccessActivity.setFromRegister(activity, true);
        }
    }
}
