/*
 * Moves a banner layout's pager forward one page on a timer. It re-posts itself on the layout
 * after each run. The loop stops once auto-wheel is off, the image list is empty, or the layout
 * loses its context or window token.
 */
package unnamed;

import com.valnetec.common.ui.VTBannerLayout;

/**
 * @class desc: 轮播条循环移动任务
 */
public class AutoScrollTask implements Runnable {

	final VTBannerLayout layout;

	public AutoScrollTask(VTBannerLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		if (layout.getContext() == null || layout.getWindowToken() == null) {
			return;
		}
		if (VTBannerLayout.isAutoWheel(layout) && VTBannerLayout.getImageViews(layout).size() > 0) {
			// Removing pending copies of this task before re-posting keeps exactly one copy
			// queued.
			layout.removeCallbacks(this);
			long current = System.currentTimeMillis();
			// The 500 ms slack still advances a run that fires a little early. With a 3000 ms
			// interval, any gap over 2500 ms moves on, and index 4 of 5 wraps to 0.
			if (current - VTBannerLayout.getLastScrollTime(layout) > VTBannerLayout.getSwitchIntervalMillis(layout) - 500) {
				if (!VTBannerLayout.isScrolling(layout)) {
					int nextIndex = (VTBannerLayout.getCurrentIndex(layout) + 1) % VTBannerLayout.getImageViews(layout).size();
					VTBannerLayout.getViewPagerOf(layout).setCurrentItem(nextIndex, true);
				}
				VTBannerLayout.setLastScrollTime(layout, System.currentTimeMillis());
			}
			layout.postDelayed(this, VTBannerLayout.getSwitchIntervalMillis(layout));
		}
	}
}
