/*
 * When an item of the start-time wheel is selected, moves the wheel to that index and stores it as
 * the remembered start hour. Indices outside 0 to 23 are ignored.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.wheelview.WheelView;

class StartTimeWheelListener implements WheelItemSelectedListener {

    final MuteTimeDialog dialog;

    StartTimeWheelListener(MuteTimeDialog dialog) {
        this.dialog = dialog;
    }

    public void onItemSelected(WheelView wheel, int i, View view) {
        if (i >= 0 && i <= dialog.HOURS.length - 1) {
            dialog.startWheel.setCurrentItem(i);
            PreferenceStore.getInstance(this.dialog.context).put("me_mute_remainder_first", i);
        }
    }
}
