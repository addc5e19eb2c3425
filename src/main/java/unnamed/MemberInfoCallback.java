/*
 * Fills the member panel's level, id and gender icon from the first ContactInfo of a successful
 * lookup.
 */
package unnamed;

import com.valnetec.common.R;
import com.valnetec.common.room.dialog.RoomMemberOpreate;

import java.util.List;

public class MemberInfoCallback extends ResultCallback3 {
    final RoomMemberOpreate owner;

    public MemberInfoCallback(RoomMemberOpreate owner, Object delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override public void onResult(int result, String message, Object response) {
        onMemberInfo(result, message, (List) response);
    }

    public void onMemberInfo(int result, String message, List contacts) {

        // Only the first contact is used; an empty or null list, or a nonzero result, leaves the
        // views untouched.
        if ((result == 0) && (contacts != null) && (contacts.size() > 0)) {
            ContactInfo contact = (ContactInfo) contacts.get(0);
            RoomMemberOpreate.getMemberLevel(owner).setText("LV" + contact.getLevel());
            RoomMemberOpreate.getMemberId(owner).setText("ID:" + contact.getId());
            // Gender 2 selects the woman icon; every other value, including 0 or an unknown code,
            // falls back to the man icon.
            if (contact.getGender() == 2) {
                RoomMemberOpreate.getMemberSex(owner).setImageResource(R.drawable.icon3_woman_01);
            } else {
                RoomMemberOpreate.getMemberSex(owner).setImageResource(R.drawable.icon3_man_01);
            }
        }
    }
}
