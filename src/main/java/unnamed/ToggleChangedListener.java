/*
 * Reacts to the mute switch. Switching on moves both wheels to the remembered hours, or to the
 * defaults 23 and 8, which are then saved, and stores the open state. Switching off only stores
 * the closed state and leaves the wheels as they are.
 */
package unnamed;

class ToggleChangedListener implements SwitchListener {
    final MuteTimeDialog dialog;


    ToggleChangedListener(MuteTimeDialog dialog) {
        this.dialog = dialog;
    }

    public void onSwitchChanged(boolean checked) {
        if (checked) {
            // Uses the values the dialog read at construction, not any later saves made by the
            // wheel listeners.
            if (this.dialog.remainderFirst == -1) {
               this.dialog.startWheel.setCurrentItem(23);
                PreferenceStore.getInstance(this.dialog.context).put("me_mute_remainder_first", 23);
            } else {
                 this.dialog.startWheel.setCurrentItem(this.dialog.remainderFirst);
            }
            if (this.dialog.remainderSecond == -1) {
                this.dialog.endWheel.setCurrentItem(8);
                PreferenceStore.getInstance(this.dialog.context).put("me_mute_remainder_second", 8);
            } else {
                this.dialog.endWheel.setCurrentItem(this.dialog.remainderSecond);
            }
            PreferenceStore.getInstance(this.dialog.context).put("me_mute_cc_ctl", "open");
        } else {
            PreferenceStore.getInstance(this.dialog. context).put("me_mute_cc_ctl", "close");
        }
    }

}
