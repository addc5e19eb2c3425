package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

/**
 * Clears the showing flag so the next received tip can appear.
 */
class ReceivedDrawingDismissListener implements TipDismissListener {

    final DrawingMessageListener listener;

    ReceivedDrawingDismissListener(DrawingMessageListener adapterHolder) {
        this.listener=adapterHolder;
    }

    @Override
    public void onDismiss() {
        VoiceRoomActivity.setReceivedTipShowing(listener.activity, false);
    }
}
