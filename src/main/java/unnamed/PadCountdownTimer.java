/*
 * Writes the whole seconds left into the pad's user and anchor countdown views on each tick;
 * onFinish does nothing.
 */
package unnamed;

import android.os.CountDownTimer;

import com.valnetec.common.drawingboard.SkethPadRelative;

public class PadCountdownTimer extends CountDownTimer {
	final SkethPadRelative pad;

	public PadCountdownTimer(final SkethPadRelative pad,final long totalTime, final long interval) {
		super(totalTime, interval);
		this.pad = pad;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 4999 ms left shows "4". Only the user view is
		// null-checked before both views are written.
		if (SkethPadRelative.userCountDownOf(pad) != null) {
			SkethPadRelative.userCountDownOf(pad).setText(String.valueOf(millisUntilFinished / 1000));
			SkethPadRelative.anchorCountDownOf(pad).setText(String.valueOf(millisUntilFinished / 1000));
		}
	}

	@Override
	public void onFinish() {}
}
