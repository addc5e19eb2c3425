/*
 * Click handler for the drawing button. When the current session has a position above zero, it
 * toggles between the full sketch pad and the compact drawing indicator; otherwise, in a singing
 * room with a pending queue, it opens a tip dialog for the queue head.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.valnetec.common.drawingboard.dialog.DrawingWordTip;
import com.valnetec.common.drawingboard.dialog.ReceivedDrawingTip;
import com.valnetec.common.room.VoiceRoomActivity;

import java.util.concurrent.LinkedBlockingQueue;

public class DrawingButtonClickListener implements View.OnClickListener {
    final VoiceRoomActivity activity;

    public DrawingButtonClickListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ConversationSummary curSession = ServiceLocator2.getService(ChatChannel.class).currentSession();
        // A null session or a position of zero or less skips the toggle and falls through to the
        // queue branch.
        if (curSession != null && curSession.getPosition() > 0) {
            // Hiding a visible paint view swaps in the animated "in progress" indicator, which is
            // started after being made visible.
            if (this.activity.sketchPad.getPaintView().isShown()) {
                this.activity.roomPaintTxt.setText("绘画中");
                AnimationDrawable drawable = (AnimationDrawable) this.activity.roomPaintImg.getBackground();
                this.activity.voiceRoomPaint.setVisibility(View.VISIBLE);
                drawable.start();
                this.activity.sketchPad.getPaintView().setVisibility(View.GONE);
                return;
            }
            // The paint view was hidden, so the indicator is removed and the pad shown again.
            this.activity.voiceRoomPaint.setVisibility(View.GONE);
            this.activity.sketchPad.getPaintView().setVisibility(View.VISIBLE);
            return;
        }
        LinkedBlockingQueue<ConversationSummary> roomQueue = ServiceLocator2.getService(ChatChannel.class).getPendingQueue();
        if (VoiceRoomManager.isSingingRoom() && roomQueue.size() > 0) {
            // peek leaves the head in the queue and returns null if the queue is empty by then.
            ConversationSummary singer = roomQueue.peek();
            if (singer != null) {
                // getStatus is compared with the local user id: a match opens the word tip,
                // otherwise the received drawing tip with its preview.
                if (singer.getStatus() == this.activity.myUid) {
                    DrawingWordTip.newInstance(singer.getTags(), singer.getPosition()).show(this.activity.getSupportFragmentManager(), "DrawingWordTip");
                } else {
                    ReceivedDrawingTip.newInstance(singer.getPosition(), singer.getTags(), singer.getPreview()).show(this.activity.getSupportFragmentManager(), "ReceivedDrawingTip");
                }
            }
        }
    }
}
