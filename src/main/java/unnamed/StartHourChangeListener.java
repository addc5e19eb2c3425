/*
 * When a row on the start-hour wheel is selected, sets the start hour and rebuilds the end wheel
 * from it, then moves the wheel there.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.wheelview.WheelView;

class StartHourChangeListener implements WheelItemSelectedListener {
	final TimeFilterController owner;

	StartHourChangeListener(TimeFilterController timeFilterController) {
		this.owner = timeFilterController;
	}

	@Override
	public void onItemSelected(WheelView wheel, int index, View itemView) {
		// The index is an offset from currentHour; updateStartHour maps it to an hour and a day.
		this.owner.updateStartHour(index);
		this.owner.startWheel.setCurrentItem(index);
	}
}
