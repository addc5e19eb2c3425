/*
 * Android countdown timer that writes the remaining whole seconds minus one into the layout's time
 * text on each tick, and does nothing when it finishes.
 */
package unnamed;

import android.os.CountDownTimer;

import com.valnetec.common.BullFight.BullFightBottomRelativeLayout;

public class CountDownTicker extends CountDownTimer {
    final BullFightBottomRelativeLayout layout;

    public CountDownTicker(BullFightBottomRelativeLayout layout, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.layout = layout;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: with 5400 ms left, integer division gives 5, minus 1 leaves 4, and "4" is
        // shown.
        BullFightBottomRelativeLayout.getTimeText(layout).setText(millisUntilFinished / 1000 - 1 + "");
    }

    @Override
    public void onFinish() {
    }
}
