/*
 * Fills the family label of the RoomMemberOpreate panel from a family lookup: the label is shown
 * with a prefix and the family name when the member is in a family, and hidden otherwise.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.RoomMemberOpreate;

public class MemberFamilyCallback extends ResultCallback3 {
    final RoomMemberOpreate owner;

    public MemberFamilyCallback(RoomMemberOpreate owner, Object delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override public void onResult(int result, String message, Object response) {
        onFamilyInfo(result, message, (FamilyInfo) response);
    }

    public void onFamilyInfo(int result, String message, FamilyInfo familyInfo) {

        // A failed call or a null response changes nothing, so the label keeps whatever visibility
        // it already had.
        if ((result == 0) && (familyInfo != null)) {
            if (familyInfo.isInFamily()) {
                RoomMemberOpreate.getFamilyName(owner).setVisibility(View.VISIBLE);
                RoomMemberOpreate.getFamilyName(owner).setText("家族:" + familyInfo.getFamilyName());
            } else {
                RoomMemberOpreate.getFamilyName(owner).setVisibility(View.GONE);
            }
        }
    }
}
