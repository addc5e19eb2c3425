/*
 * Countdown timer that hides one small chest view on each tick, using the whole seconds left as
 * the index into the fragment's chest view array.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.valnetec.common.game.boss.BossGrabBoxFragment;

public class BoxHideTimer extends CountDownTimer{
    final BossGrabBoxFragment fragment;

    public BoxHideTimer(BossGrabBoxFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long l) {
        // The array needs more entries than the starting second count; e.g. 3500 ms first hides
        // index 3.
        BossGrabBoxFragment.getSmallChestViews(this.fragment)[(int)(l / 1000)].setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {

    }
}
