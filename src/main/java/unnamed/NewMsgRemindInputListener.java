/*
 * Receives the time chosen in the mute-time dialog and writes it into the fragment's mute-time
 * text, reaching the fragment through the click listener that opened the dialog.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.NewMsgRemindFragment;

class NewMsgRemindInputListener implements OnTimeChosenListener {
    final NewMsgRemindRemarkClickListener owner;

    NewMsgRemindInputListener(NewMsgRemindRemarkClickListener newMsgRemindRemarkClickListener) {
        this.owner = newMsgRemindRemarkClickListener;
    }

    public void onTimeChosen(View view, String time) {
        NewMsgRemindFragment.getMuteTimeText(owner.fragment).setText(time);
    }
}
