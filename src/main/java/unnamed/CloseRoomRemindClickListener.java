/*
 * Click handler that finishes the whole activity hosting the new-message reminder fragment, rather
 * than popping a single fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.NewMsgRemindFragment;

public class CloseRoomRemindClickListener implements View.OnClickListener {
    final NewMsgRemindFragment fragment;

    public CloseRoomRemindClickListener(NewMsgRemindFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
