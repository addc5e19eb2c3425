/*
 * Click handler that flips the vibrate switch to the opposite of its current checked state, so the
 * clicked view acts as a toggle.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.NewMsgRemindFragment;

public class VibrateToggleClickListener implements View.OnClickListener {
    final NewMsgRemindFragment fragment;

    public VibrateToggleClickListener(NewMsgRemindFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        NewMsgRemindFragment.getVibrateSwitch(fragment).setOpen(!NewMsgRemindFragment.getVibrateSwitch(fragment).isChecked(), true);
    }
}
