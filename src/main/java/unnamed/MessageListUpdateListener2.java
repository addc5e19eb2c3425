/*
 * On a message-list update, logs the event name and refreshes whichever view is active: the gift
 * panel when expressions are on, else the vow pool panel when it is on, else the full message
 * list.
 */
package unnamed;

import com.valnetec.common.room.BullFightRoomActivity;

public class MessageListUpdateListener2 implements EventListener {

    final BullFightRoomActivity activity;

    public MessageListUpdateListener2(BullFightRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String s, Object o) {
        Logger2.log("BullFightRoomActivity", "messageListUpdateListener onEvent " + s);
        // Expression state is checked first, so it wins when both modes are on.
        if (BullFightRoomActivity.isExpressionOn(activity)) {
            BullFightRoomActivity.showGiftPanel(activity);
        } else if (BullFightRoomActivity.isVowPoolOn(activity)) {
            BullFightRoomActivity.showVowPoolPanel(activity);
        } else {
            activity.refreshMessages(false);
        }
    }
}
