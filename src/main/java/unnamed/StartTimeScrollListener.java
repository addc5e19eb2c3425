package unnamed;

import com.valnetec.common.ui.wheelview.WheelView;

class StartTimeScrollListener implements WheelScrollListener {
    final MuteTimeDialog dialog;

    StartTimeScrollListener(MuteTimeDialog paramMuteTimeDialog) {
        this.dialog = paramMuteTimeDialog;
    }

    public void onScrollingStarted(WheelView paramWheelView) {
    }

    /**
     * Also saves the start position once scrolling stops, in case no selection event was fired.
     */
    public void onScrollingFinished(WheelView paramWheelView) {
        int i = this.dialog.startWheel.getCurrentItem();
        if (i >= 0 && i <= this.dialog.HOURS.length - 1)
            PreferenceStore.getInstance(this.dialog.context).put("me_mute_remainder_first", i);
    }
}
