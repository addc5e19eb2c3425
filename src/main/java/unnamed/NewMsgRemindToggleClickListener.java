/*
 * Click handler that flips the receive-message switch to the opposite of its current checked
 * state, so the clicked view acts as a toggle.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.NewMsgRemindFragment;

public class NewMsgRemindToggleClickListener implements View.OnClickListener {
    final NewMsgRemindFragment fragment;

    public NewMsgRemindToggleClickListener(NewMsgRemindFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        NewMsgRemindFragment.getReceiveMsgSwitch(fragment).setOpen(!NewMsgRemindFragment.getReceiveMsgSwitch(fragment).isChecked(), true);
    }
}
