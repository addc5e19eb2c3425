/*
 * Opens a new MuteTimeDialog on each click and wires in a NewMsgRemindInputListener, so the chosen
 * time shows in the fragment's mute-time text.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.NewMsgRemindFragment;

public class NewMsgRemindRemarkClickListener implements View.OnClickListener {
    final NewMsgRemindFragment fragment;

    public NewMsgRemindRemarkClickListener(NewMsgRemindFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        MuteTimeDialog dialog = new MuteTimeDialog(fragment.getActivity());
        dialog.setOnTimeChosenListener(new NewMsgRemindInputListener(this));
        dialog.show();
    }
}
