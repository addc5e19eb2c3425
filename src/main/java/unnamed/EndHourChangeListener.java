/*
 * When a row on the end-hour wheel is selected, records the end hour and day for that row and
 * moves the wheel to it.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.wheelview.WheelView;

class EndHourChangeListener implements WheelItemSelectedListener {
	final TimeFilterController owner;

	EndHourChangeListener(TimeFilterController timeFilterController) {
		this.owner = timeFilterController;
	}

	@Override
	public void onItemSelected(WheelView wheel, int index, View itemView) {
		// The index is an offset from the controller's endHour, not an hour.
		this.owner.updateUnreadCount(index);
		this.owner.endWheel.setCurrentItem(index);
	}
}
