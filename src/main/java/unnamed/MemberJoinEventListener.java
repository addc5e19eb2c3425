/*
 * On a member-join event, refreshes the online-count label from room info. If the event carries a
 * member, that member is moved to the front of the top-users list and the list is redrawn.
 */
package unnamed;

import com.valnetec.common.room.RoomRadioHeadFragment;

public class MemberJoinEventListener implements EventListener {
    final RoomRadioHeadFragment fragment;

    public MemberJoinEventListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        onMemberJoined(type, (GidResult) data);
    }

    public void onMemberJoined(String type, GidResult gidResult) {
        VoiceRoomInfo roomInfo = this.fragment.getRoomInfo();
        RoomRadioHeadFragment.getMoreUserTotalText(this.fragment).setText("在线 " + roomInfo.getMemberNum());
        if (gidResult.member != null) {
            // Removing before inserting at 0 means a member already listed, by equals, is moved
            // rather than duplicated. For example, [A, B, C] with B joining becomes [B, A, C].
            RoomRadioHeadFragment.getTopUsers(this.fragment).remove(gidResult.member);
            RoomRadioHeadFragment.getTopUsers(this.fragment).add(0, gidResult.member);
            RoomRadioHeadFragment.refreshTopUsers(this.fragment);
        }
    }
}
