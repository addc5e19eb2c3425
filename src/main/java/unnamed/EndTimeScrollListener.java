/*
 * When the end-time wheel stops scrolling, stores its current item as the remembered end hour,
 * ignoring indices outside 0 to 23. Only the preference changes; the dialog's remainderSecond
 * field keeps its earlier value.
 */
package unnamed;

import com.valnetec.common.ui.wheelview.WheelView;

class EndTimeScrollListener implements WheelScrollListener {
    final MuteTimeDialog dialog;

    EndTimeScrollListener(MuteTimeDialog dialog) {
        this.dialog = dialog;
    }

    public void onScrollingStarted(WheelView wheel) {
    }

    public void onScrollingFinished(WheelView wheel) {
        int i = this.dialog.endWheel.getCurrentItem();
        if (i >= 0 && i <= this.dialog.HOURS.length - 1)
            PreferenceStore.getInstance(this.dialog.context).put("me_mute_remainder_second", i);
    }
}
