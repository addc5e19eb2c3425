/*
 * Base PagerAdapter that makes a ViewPager appear to loop. It reports a fake count of 100000,
 * starts paging from the middle, and getRealPosition maps any fake position back into the
 * subclass's real item range.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;

/**
 * 实现ViewPager无限滑动循环展示PagerAdapter
 * 
 */
public abstract class InfinitePagerAdapter extends PagerAdapter {

	@Override
	public final int getCount() {
		if (getRealCount() >= 2) {
			// With fewer than two real items the count is 1, so there is no looping and
			// getMiddlePosition returns 0.
			return 100000;
		} else {
			return 1;
		}
	}

	public final int getMiddlePosition() {
		if (getCount() > 2) {
			return getCount() / 2;
		} else {
			return 0;
		}
	}

	public final int getRealPosition(int position) {
		if (getRealCount() >= 2) {
			// Example: real count 3, offset 0, middle 50000. Position 50001 gives 1 % 3 = 1, and
			// 49999 gives -1 % 3 = -1, corrected below to 2.
			position = position - getMiddlePosition() + getStartOffset();
			position = position % getRealCount();
			if (position < 0) {
				position += getRealCount();
			}
			return position;
		} else {
			return 0;
		}
	}

	public abstract int getRealCount();

	protected abstract int getStartOffset();
	
}
