/*
 * Handles the mute dialog's commit button: it dismisses the dialog, then reports the chosen period
 * to the time-chosen listener according to the stored mute state.
 */
package unnamed;

import android.view.View;

class MuteConfirmListener implements View.OnClickListener {
    final MuteTimeDialog dialog;

    MuteConfirmListener(MuteTimeDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        String muteSetting = PreferenceStore.getInstance(dialog.context).getString("me_mute_cc_ctl", "close");
        if (dialog.timeChosenListener != null) {
            // A closed state reports a fixed label. An open state reports the start and end hours,
            // e.g. items 23 and 8 give 23:00-08:00. Any other stored value reports nothing.
            if (muteSetting.equals("close")) {
                dialog.timeChosenListener.onTimeChosen(v, "未设定");
            } else if (muteSetting.equals("open")) {
                String text = MuteTimeDialog.HOURS[dialog.startWheel.getCurrentItem()] + "-" + MuteTimeDialog.HOURS[dialog.endWheel.getCurrentItem()];
                dialog.timeChosenListener.onTimeChosen(v, text);
            }
        }
    }


}
