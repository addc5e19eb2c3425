/*
 * Clears the voice room's received-tip flag when the received-drawing tip is dismissed, so the
 * next drawing event can show it again.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

class ReceivedDrawingDismissListener implements ReceivedDrawingListener {

    final DrawingMessageListener listener;

    ReceivedDrawingDismissListener(DrawingMessageListener adapterHolder) {
        this.listener=adapterHolder;
    }

    @Override
    public void onDismissed() {
        VoiceRoomActivity.setReceivedTipShowing(listener.activity, false);
    }
}
