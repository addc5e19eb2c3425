/*
 * Once the start wheel stops scrolling, applies the row it settled on as the new start, which also
 * rebuilds the end wheel; scroll start is ignored.
 */
package unnamed;

import com.valnetec.common.ui.wheelview.WheelView;

class StartHourScrollListener implements WheelScrollListener {
	final TimeFilterController owner;

	StartHourScrollListener(TimeFilterController timeFilterController) {
		this.owner = timeFilterController;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		int index = wheel.getCurrentItem();
		this.owner.updateStartHour(index);
	}
}
