/*
 * Reacts to drawing events in the voice room by showing one of three tips, chosen by comparing
 * fields of the event's draw info with the local uid. When getStatus() matches myUid, a word tip
 * or a once-only received-drawing tip is shown. When getStatus() equals getLastTime() for another
 * user, nothing happens. Otherwise a wait message goes into the countdown tips window, shown by
 * DrawingWordTipRunnable and closed five seconds later by DismissTipRunnable, matched by text
 * hash.
 */
package unnamed;

import com.valnetec.common.drawingboard.dialog.DrawingWordTip;
import com.valnetec.common.drawingboard.dialog.ReceivedDrawingTip;
import com.valnetec.common.room.VoiceRoomActivity;

public class DrawingMessageListener implements EventListener {

    final VoiceRoomActivity activity;

    public DrawingMessageListener(VoiceRoomActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        onDrawingMessage(eventName, (PaintEvent) data);
    }

    public void onDrawingMessage(String event,PaintEvent paintEvent) {

        // Events without draw info are ignored.
        if (paintEvent.drawInfo == null)
            return;
        final String oppName = paintEvent.drawInfo.getPreview();
        final String targetName = paintEvent.drawInfo.getSubtitle();
        if (paintEvent.drawInfo.getStatus() == activity.myUid) {

            // getLastTime() also matching myUid shows the word tip with the tags and position.
            if (paintEvent.drawInfo.getLastTime() == activity.myUid) {
                DrawingWordTip.newInstance(paintEvent.drawInfo.getTags(), paintEvent.drawInfo.getPosition()).show(activity.getSupportFragmentManager(), "DrawingWordTip");
            } else {
                // The activity's flag keeps a second received tip from opening while one is up;
                // ReceivedDrawingDismissListener clears it when the tip is dismissed.
                if (!VoiceRoomActivity.isReceivedTipShowing(activity)) {
                    VoiceRoomActivity.setReceivedTipShowing(activity, true);
                    ReceivedDrawingTip tip = ReceivedDrawingTip.newInstance(paintEvent.drawInfo.getPosition(), paintEvent.drawInfo.getTags(), oppName);
                    tip.show(activity.getSupportFragmentManager(), "ReceivedDrawingTip");
                    tip.setListener(new ReceivedDrawingDismissListener(this));
                }
            }

        } else if (paintEvent.drawInfo.getStatus() == paintEvent.drawInfo.getLastTime()) {
            return;
        } else {
            VoiceRoomActivity.prepareTipsWindow(activity);
            CharSequence span = SpanTextHelper.buildDrawGuessWaitText(oppName, targetName);
            // The hash lets the delayed dismissal close only this message and leave a newer one
            // alone.
            final int messageHash = span.hashCode();
            activity.headContainer.post(new DrawingWordTipRunnable(this, span));
            // 5_000 ms is five seconds.
            activity.getHandler().postDelayed(new DismissTipRunnable(this, messageHash), 5_000);
        }
    }

}
