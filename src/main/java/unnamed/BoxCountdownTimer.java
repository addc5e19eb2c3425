/*
 * Countdown timer that writes the whole seconds left into the big box countdown text and hides the
 * countdown view when it finishes.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.valnetec.common.game.boss.BossGrabBoxFragment;

public class BoxCountdownTimer extends CountDownTimer{

    final BossGrabBoxFragment fragment;

    public BoxCountdownTimer(BossGrabBoxFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long l) {
        // Seconds are truncated, so 4999 ms shows 4.
        BossGrabBoxFragment.getBigBoxCountdownText(this.fragment).setText(""+(int)(l / 1000) );
    }

    @Override
    public void onFinish() {
        // Hiding this view is what lets the card listeners send grab requests, because they check
        // whether it is shown.
        BossGrabBoxFragment.getBigBoxCountdownView(this.fragment).setVisibility(View.GONE);
    }
}
