/*
 * Sums the count field of every entry in the payload's reward list and shows the total as floating
 * text on the activity.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

import java.util.List;
import java.util.Map;

public class RewardListener implements EventListener {

    final VoiceRoomActivity activity;

    public RewardListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        showRewardToast(eventType, (Map) data);
    }

    public void showRewardToast(String eventType, Map data) {
        // A null payload shows nothing.
        if (data != null) {
            List<Map<String, Object>> rewardList = MessageUtil.getList(data, "reward");
            int totalCount = 0;
            if (rewardList != null) {
                for (int i = 0; i < rewardList.size(); i++) {
                    Map<String, Object> reward = rewardList.get(i);
                    if (reward != null) {
                        // Null entries are skipped, and an entry with no count adds 0.
                        totalCount += MessageUtil.getInt(reward, "count", 0);
                    }
                }
            }
            // With no positive total the text stays '#'; counts of 2 and 3 give '+5'.
            String text = String.valueOf('#');
            if (totalCount > 0) {
                text = "+" + totalCount;
            }
            VoiceRoomActivity.showFloatingTextOf(activity, text);
        }
    }
}
