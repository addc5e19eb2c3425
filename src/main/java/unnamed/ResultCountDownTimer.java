package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.valnetec.common.game.wolf.WolfActivity;

/**
 * Keeps the wolf game's result screen up for its countdown, then closes it and removes its score
 * cells.
 */
public class ResultCountDownTimer extends CountDownTimer {
    final WolfActivity activity;

    public ResultCountDownTimer(WolfActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        WolfActivity.getResultScoreLayout(activity).removeAllViews();
        WolfActivity.getResultScoreLayout(activity).setVisibility(View.GONE);
        WolfActivity.getResultLayout(activity).setVisibility(View.GONE);
    }
}
