/*
 * Rewrites the online-count label from the room info's member number each time its event fires.
 * The GidResult payload is cast but not read.
 */
package unnamed;

import com.valnetec.common.room.RoomRadioHeadFragment;

public class MemberCountEventListener implements EventListener {
    final RoomRadioHeadFragment fragment;

    public MemberCountEventListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        onMemberCountChanged(type, (GidResult) data);
    }

    public void onMemberCountChanged(String type, GidResult gidResult) {
        VoiceRoomInfo roomInfo = this.fragment.getRoomInfo();
        // The count comes from getRoomInfo, so the fragment must already hold room info when this
        // event arrives.
        RoomRadioHeadFragment.getMoreUserTotalText(this.fragment).setText("在线 " + roomInfo.getMemberNum());
    }
}
