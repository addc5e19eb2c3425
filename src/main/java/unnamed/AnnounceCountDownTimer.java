package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.valnetec.common.game.wolf.WolfActivity;

/**
 * Counts down the time left of the wolf game's current stage in the announcement bar, in seconds,
 * and hides the count when it runs out.
 */
public class AnnounceCountDownTimer extends CountDownTimer {
    final WolfActivity activity;

    public AnnounceCountDownTimer(WolfActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        WolfActivity.getStateTimeLeftView(activity).setText(String.valueOf(millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        WolfActivity.getStateTimeLeftView(activity).setVisibility(View.INVISIBLE);
    }
}
