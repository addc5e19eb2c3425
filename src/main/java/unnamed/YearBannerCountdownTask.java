/*
 * Runs a once-a-second countdown on a YearBannerView. start schedules the first tick. Each run
 * rewrites the changed digits of a day, hour, minute and second label in the CountDownView, then
 * reposts itself. Reaching zero resets the banner's ceremony. stop only clears the flag, so the
 * next run exits.
 */
package unnamed;

import android.os.SystemClock;

import com.valnetec.common.room.widget.CountDownView;
import com.valnetec.common.room.widget.YearBannerView;

import java.util.ArrayList;

public class YearBannerCountdownTask implements Runnable {
	final YearBannerView view;
	private boolean running;
	private CountDownView countDownView;

	private YearBannerCountdownTask(YearBannerView yearBannerView) {
		view = yearBannerView;
		running = false;
	}

	public YearBannerCountdownTask(YearBannerView yearBannerView, YearBannerUpdateTask yearBannerUpdateTask) {
		this(yearBannerView);
	}


	public static CountDownView getCountDownView(final YearBannerCountdownTask task) {
		return task.countDownView;
	}

	public void stop() {
		running = false;
	}

	public void start(long millis) {
		// Removing first leaves a single pending tick, so calling start twice does not double the
		// rate.
		view.removeCallbacks(this);
		running = true;
		view.postDelayed(this, millis);
	}

	public boolean isRunning() {
		return running;
	}

	public void setCountDownView(CountDownView countDownView) {
		this.countDownView = countDownView;
	}

	@Override
	public void run() {
		// A missing CountDownView also clears running, so isRunning reports false after such a
		// tick.
		if (null == this.countDownView || !this.running) {
			this.running = false;
			return;
		}

		ArrayList arrayList = this.countDownView.getItemList();
		// Remaining seconds, rounded down and not below zero, to the end time on the elapsed-realtime clock.
		long second = Math.max(0L, (YearBannerView.getEndTime(this.view) - SystemClock.elapsedRealtime()) / 1000);
		int[] arrayOfInt = YearBannerView.splitDuration(second);
		// Each of the four parts is padded by padTwoDigits and followed by a unit character; the
		// label's length must equal the item count for any digit to be drawn.
		String countdown = YearBannerView.padTwoDigits(arrayOfInt[0]) + "天" + YearBannerView.padTwoDigits(arrayOfInt[1]) + "时" + YearBannerView.padTwoDigits(arrayOfInt[2]) + "分"
				+ YearBannerView.padTwoDigits(arrayOfInt[3]) + "秒";
		int size = countdown.length();
		// On a length mismatch nothing is drawn or reposted, so ticking stops while running stays
		// true.
		if (arrayList.size() != size) {
			return;
		}

		// only digit positions are updated, and only when their value changed
		for (int i = size - 1; i >= 0; i--) {
			char digit = countdown.charAt(i);
			if ((digit < '0') || (digit > '9')) {
				continue;
			}
			// Each item must carry a Character in text, or this cast fails.
			if (((Character) ((EventPayload) arrayList.get(i)).text).charValue() != digit) {
				this.countDownView.setItemValue(i, digit);
			}
		}
		// Zero, including a passed end time, ends the countdown and resets the ceremony to
		// stage 0.
		if (second == 0L) {
			stop();
			this.view.removeCallbacks(this);
			YearCeremonyInfo info = new YearCeremonyInfo("year_ceremony");
			info.setStage(0);
			YearBannerView.updateCeremony(this.view, info);

		} else {
			// Removing before posting keeps only one tick queued.
			this.view.removeCallbacks(this);
			this.view.postDelayed(this, 1000L);
		}
	}
}
