/*
 * Countdown timer for the box grab screen that shows the whole seconds left both as a percent on a
 * circle view and as text, then dismisses the fragment when time runs out.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.valnetec.common.game.boss.BossGrabBoxFragment;
import com.valnetec.common.game.boss.CirclePercentView;

public class GrabCountdownTimer extends CountDownTimer{

    final BossGrabBoxFragment fragment;
    final CirclePercentView percentView;
    final TextView timerText;

    public GrabCountdownTimer(BossGrabBoxFragment fragment, long millisInFuture, long countDownInterval, CirclePercentView percentView, TextView timerText) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.percentView = percentView;
        this.timerText = timerText;
    }

    @Override
    public void onTick(long l) {
        // The seconds count is passed directly as the percent, e.g. 7500 ms gives 7, not a share
        // of the total time.
        percentView.setmPercent((int)(l / 1000));
        timerText.setText("" + (int)(l / 1000));
    }

    @Override
    public void onFinish() {
        fragment.dismiss();
    }
}
