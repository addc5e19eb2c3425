/*
 * Message handler that runs a 120 ms polling loop for a harm layout: each message shows the next
 * queued harm value if there is one, then posts message 1 again.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.valnetec.common.game.boss.BossHarmRelativeLayout;

public class BossHarmHandler extends Handler {
    final BossHarmRelativeLayout layout;

    public BossHarmHandler(BossHarmRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {

        if (BossHarmRelativeLayout.getHarmValues(this.layout) != null && BossHarmRelativeLayout.getHarmValues(this.layout).size() > 0) {
            BossHarmRelativeLayout.showNextHarmFor(this.layout);
        }
        // Posted again even when the queue is empty, so this handler never stops the loop by
        // itself.
        BossHarmRelativeLayout.getHarmHandler(this.layout).sendEmptyMessageDelayed(1, 120L);
    }

}
