/*
 * Shows a game-start tip in the countdown tips window, with text chosen from the event's draw
 * info. GameStartRunnable then shows it for five seconds.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

import java.util.Locale;

public class GameStartEventListener implements EventListener {

    final VoiceRoomActivity activity;

    public GameStartEventListener(VoiceRoomActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        onGameStartEvent(eventName, (PaintEvent) data);
    }

    public void onGameStartEvent(String event, PaintEvent paintEvent) {

        // Events without draw info are ignored.
        if (paintEvent.drawInfo == null) return;
        CharSequence span;
        // getStatus() matching myUid gives a fixed five-second countdown text.
        if (paintEvent.drawInfo.getStatus() == activity.myUid) {
            span = String.format(Locale.CHINA, "%d秒钟之后进入游戏", 5);
        } else if (paintEvent.drawInfo.getStatus() == paintEvent.drawInfo.getLastTime()) {
            span = SpanTextHelper.buildDrawGuessStartText(paintEvent.drawInfo.getSubtitle());
        } else {
            // Any other case gives the accept text built from the subtitle and the preview.
            span = SpanTextHelper.buildDrawGuessAcceptText(paintEvent.drawInfo.getSubtitle(), paintEvent.drawInfo.getPreview());
        }

        // The window is prepared before the runnable is posted, so it is ready when the tip is
        // shown.
        VoiceRoomActivity.prepareTipsWindow(activity);
        activity.contentLayout.post(new GameStartRunnable(this, span));
    }

}
