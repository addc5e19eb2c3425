/*
 * Counts down and writes the remaining whole seconds, minus one, into the layout's time text on
 * each tick; finishing does nothing.
 */
package unnamed;

import android.os.CountDownTimer;

import com.valnetec.common.BullFight.BullFightBottomRelativeLayout;

public class BullFightTickTimer extends CountDownTimer {
    final BullFightBottomRelativeLayout layout;
    
    public BullFightTickTimer(BullFightBottomRelativeLayout layout, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.layout = layout;
    }
    
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates first: 5400 ms left gives 5400 / 1000 = 5, then 5 - 1 = 4,
        // shown as "4".
        BullFightBottomRelativeLayout.getTimeText(layout).setText(millisUntilFinished / 1000L - 1L + "");
    }
    
    @Override
    public void onFinish() {}
}
