/*
 * Shows a confirm dialog when a draw-and-guess game request is rejected, using the draw info's
 * subtitle in the message.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class GameRejectEventListener implements EventListener {

    final VoiceRoomActivity activity;

    public GameRejectEventListener(VoiceRoomActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        onGameRejectEvent(eventName, (PaintEvent) data);
    }

    public void onGameRejectEvent(String event, PaintEvent paintEvent) {

        // Events without draw info are ignored.
        if (paintEvent.drawInfo == null)
            return;
            // The subtitle is placed inside the fixed message, and the single button gets a
            // GameRejectOkListener.
            ToastDialogUtil.showConfirmDialogWithButton(activity, "温馨提示", "非常抱歉," + "由于遇上" + paintEvent.drawInfo.getSubtitle()
                    + "在忙!所以你画我猜的游戏暂时被拒绝啦", new GameRejectOkListener(this), "我知道了");
    }

}
