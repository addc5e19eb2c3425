/*
 * Reacts to a mode event by choosing what the room shows, then relabels the hidden toggle and
 * swaps its click handler. When the flag is true the expression state decides between the gift
 * panel and the full list; when false the vow pool state decides.
 */
package unnamed;

import com.valnetec.common.R;
import com.valnetec.common.room.BullFightRoomActivity;

public class ChatModeListener implements EventListener {

    final BullFightRoomActivity activity;

    public ChatModeListener(BullFightRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String s, Object o) {
        // The payload is cast to Boolean; another type throws ClassCastException, and null throws
        // NullPointerException when unboxed by the if in onModeChanged.
        onModeChanged(s, (Boolean) o);
    }

    public void onModeChanged(String s, Boolean data) {
        if (data) {
            if (BullFightRoomActivity.isExpressionOn(activity)) {
                BullFightRoomActivity.showGiftPanel(activity);
                // The circle image marks that a filtered panel is active; resource id 0 in the
                // other branch clears it.
                activity.onlyGameMsgImage.setImageResource(R.drawable.circle_ffb43b);
            } else {
                activity.refreshMessages(false);
                activity.onlyGameMsgImage.setImageResource(0);
            }
            activity.hiddenTextView.setText("仅看斗牛消息");
            // A new listener replaces the previous one on each event, so the toggle's click action
            // matches the latest mode.
            activity.hiddenView.setOnClickListener(new BullMessageClickListener(this));
        } else {
            if (BullFightRoomActivity.isVowPoolOn(activity)) {
                BullFightRoomActivity.showVowPoolPanel(activity);
                activity.onlyGameMsgImage.setImageResource(R.drawable.circle_ffb43b);
            } else {
                activity.refreshMessages(false);
                activity.onlyGameMsgImage.setImageResource(0);
            }
            activity.hiddenTextView.setText("仅看聊天消息");
            activity.hiddenView.setOnClickListener(new ChatMessageClickListener(this));
        }
    }
}
