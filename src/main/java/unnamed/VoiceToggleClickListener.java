/*
 * Click handler that flips the voice switch to the opposite of its current checked state, so the
 * clicked view acts as a toggle.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.NewMsgRemindFragment;

public class VoiceToggleClickListener implements View.OnClickListener {
    final NewMsgRemindFragment fragment;

    public VoiceToggleClickListener(NewMsgRemindFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        NewMsgRemindFragment.getVoiceSwitch(fragment).setOpen(!NewMsgRemindFragment.getVoiceSwitch(fragment).isChecked(), true);
    }
}
