/*
 * Replaces the fragment's top-users list with a freshly loaded member list and redraws it.
 * MemberJoinEventListener later reorders the same list as members join.
 */
package unnamed;

import com.valnetec.common.room.RoomRadioHeadFragment;

import java.util.List;

public class MemberListResultCallback2 extends ResultCallback3 {
    final RoomRadioHeadFragment fragment;

    public MemberListResultCallback2(RoomRadioHeadFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String desc, Object data) {
        onMemberListLoaded(code, desc, (List<SeatMember>) data);
    }

    public void onMemberListLoaded(int code, String desc, List<SeatMember> members) {
        // A non-zero code or a null list leaves the current top users untouched, while an empty
        // list on success clears them.
        if (code == 0 && members != null) {
            RoomRadioHeadFragment.getTopUsers(this.fragment).clear();
            RoomRadioHeadFragment.getTopUsers(this.fragment).addAll(members);
            RoomRadioHeadFragment.refreshTopUsers(this.fragment);
        }
    }
}
