/*
 * Recomputes the selected end hour and day once the end wheel stops scrolling, from the row it
 * settled on; the start of scrolling is ignored.
 */
package unnamed;

import com.valnetec.common.ui.wheelview.WheelView;

class EndHourScrollListener implements WheelScrollListener {
	final TimeFilterController owner;

	EndHourScrollListener(TimeFilterController timeFilterController) {
		this.owner = timeFilterController;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		int index = wheel.getCurrentItem();
		this.owner.updateUnreadCount(index);
	}
}
