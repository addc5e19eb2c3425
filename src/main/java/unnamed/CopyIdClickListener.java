/*
 * Joins the room attached to the shown contact's room item when clicked, passing the room id as a
 * string.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

public class CopyIdClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    public CopyIdClickListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Without a room id the click does nothing.
        if (ContactDetailFragment.getRoomItem(this.fragment).roomId != null)
            RoomJoinHelper2.joinRoom(this.fragment.getActivity(), ContactDetailFragment.getRoomItem(this.fragment).roomId.toString());
    }
}
