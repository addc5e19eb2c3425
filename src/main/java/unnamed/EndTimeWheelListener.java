/*
 * When an item of the end-time wheel is selected, moves the wheel to that index and stores it as
 * the remembered end hour. Indices outside 0 to 23 are ignored.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.wheelview.WheelView;

class EndTimeWheelListener implements WheelItemSelectedListener {
final MuteTimeDialog dialog;

    EndTimeWheelListener(MuteTimeDialog dialog) {
       this.dialog = dialog;
    }

    public void onItemSelected(WheelView wheel, int i, View view) {
        if (i >= 0 && i <= this. dialog.HOURS.length - 1) {
        	this. dialog.endWheel.setCurrentItem(i);
            // 保存所选择的结束钟点
            PreferenceStore.getInstance(this.dialog.context).put("me_mute_remainder_second", i);
        }
    }
}
