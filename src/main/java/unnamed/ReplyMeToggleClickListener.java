/*
 * Click handler that flips the reply-message switch to the opposite of its current checked state,
 * so the clicked view acts as a toggle.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.NewMsgRemindFragment;

public class ReplyMeToggleClickListener implements View.OnClickListener {
    final NewMsgRemindFragment fragment;

    public ReplyMeToggleClickListener(NewMsgRemindFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        NewMsgRemindFragment.getReplyMsgSwitch(fragment).setOpen(!NewMsgRemindFragment.getReplyMsgSwitch(fragment).isChecked(), true);
    }
}
