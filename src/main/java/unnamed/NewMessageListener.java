/*
 * Routes one new message by the active filter. With expressions on only bull game messages are
 * shown and added; with the vow pool on only other messages are; with neither, the list is
 * refreshed and every message is added.
 */
package unnamed;

import com.valnetec.common.room.BullFightRoomActivity;

public class NewMessageListener implements EventListener {

    final BullFightRoomActivity activity;

    public NewMessageListener(BullFightRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String s, Object o) {
        // The payload is cast to MessageEvent; another type throws here, and null throws when
        // data.message is read.
        onNewMessage(s, (MessageEvent) o);
    }

    public void onNewMessage(String s, MessageEvent data) {
        Logger2.log("BullFightRoomActivity", "newMessageListener onEvent " + s);
        if (BullFightRoomActivity.isExpressionOn(activity)) {
            // A message failing the filter is dropped without touching the panel or the list.
            if (BullFightRoomActivity.isBullGameMessage(activity, data.message)) {
                BullFightRoomActivity.showGiftPanel(activity);
                activity.addMessage(data.message);
            }
        } else if (BullFightRoomActivity.isVowPoolOn(activity)) {
            if (!BullFightRoomActivity.isBullGameMessage(activity, data.message)) {
                BullFightRoomActivity.showVowPoolPanel(activity);
                activity.addMessage(data.message);
            }
        } else {
            activity.refreshMessages(false);
            activity.addMessage(data.message);
        }
    }
}
