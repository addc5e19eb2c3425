/*
 * Works the same as BullFightTickTimer: each tick shows the whole seconds left, minus one, in the
 * layout's time text, and finishing does nothing.
 */
package unnamed;

import android.os.CountDownTimer;

import com.valnetec.common.BullFight.BullFightBottomRelativeLayout;

public class BullFightTickTimerAlt extends CountDownTimer {
    final BullFightBottomRelativeLayout layout;
    
    public BullFightTickTimerAlt(BullFightBottomRelativeLayout layout, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.layout = layout;
    }
    
    @Override
    public void onTick(long millisUntilFinished) {
        // Under a second left, 999 / 1000 = 0, so the text becomes "-1".
        BullFightBottomRelativeLayout.getTimeText(layout).setText(millisUntilFinished / 1000L - 1L + "");
    }
    
    @Override
    public void onFinish() {}
}
