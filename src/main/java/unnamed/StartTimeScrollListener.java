/*
 * When the start-time wheel stops scrolling, stores its current item as the remembered start hour,
 * ignoring indices outside 0 to 23. Only the preference changes; the dialog's remainderFirst field
 * keeps its earlier value.
 */
package unnamed;

import com.valnetec.common.ui.wheelview.WheelView;

class StartTimeScrollListener implements WheelScrollListener {
    final MuteTimeDialog dialog;

    StartTimeScrollListener(MuteTimeDialog dialog) {
        this.dialog = dialog;
    }

    public void onScrollingStarted(WheelView wheel) {
    }

    public void onScrollingFinished(WheelView wheel) {
        int i = this.dialog.startWheel.getCurrentItem();
        if (i >= 0 && i <= this.dialog.HOURS.length - 1)
            PreferenceStore.getInstance(this.dialog.context).put("me_mute_remainder_first", i);
    }
}
