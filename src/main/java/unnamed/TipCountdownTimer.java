package unnamed;

import android.os.CountDownTimer;
import android.view.View;

/**
 * 弹窗计时器
 */
class TipCountdownTimer extends CountDownTimer {
    /**
     * Counts down inside the owner's countdown view and calls the finish listener once at the end.
     */
    final TipPopupWindow owner;


    /**
     * 监听事件
     */
    private TipFinishListener finishListener;

    /**
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *                          until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public TipCountdownTimer(TipPopupWindow owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    public void setFinishListener(TipFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (owner.countDownView != null) {
            // Whole seconds are rounded down. For example, 2999ms left shows "2".
            owner.countDownView.setText(String.valueOf(millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        // The countdown view is hidden before the listener runs, so the listener sees it already
        // gone.
        if (owner.countDownView != null) {
            owner.countDownView.setVisibility(View.GONE);
        }
        // Finishing without a listener only hides the countdown.
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }
}
