package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.valnetec.coco.voice.ui.ChatMessageTip;

import java.util.TimerTask;

/**
 * Hides the room's new-message tip when its 5 seconds are up (posted to the main thread, as the
 * Timer runs on its own).
 */
public class ChatTipHideTask extends TimerTask {
    final ChatMessageTip tip;

    public ChatTipHideTask(ChatMessageTip tip, Object unused) {
        this.tip = tip;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (tip.getVisibility() == View.VISIBLE) {
                    tip.startAnimation(ChatMessageTip.getOutAnimation(tip));
                    tip.setVisibility(View.GONE);
                }
            }
        });
    }
}
