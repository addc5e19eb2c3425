/*
 * Click handler that flips the fragment's message-remind switch to the opposite of its current
 * checked state.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.NewMsgRemindFragment;

public class NotifyDetailToggleClickListener implements View.OnClickListener {
    final NewMsgRemindFragment fragment;

    public NotifyDetailToggleClickListener(NewMsgRemindFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        NewMsgRemindFragment.getMsgRemindSwitch(fragment).setOpen(!NewMsgRemindFragment.getMsgRemindSwitch(fragment).isChecked(), true);
    }
}
