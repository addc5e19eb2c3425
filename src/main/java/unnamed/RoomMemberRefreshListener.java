package unnamed;

import com.valnetec.coco.voice.fragment.VoiceRoomMemberFragment;

/**
 * TYPE_REFRESH_VOICE_ROOM_MEMBER: the room's members changed, so the list loads from the first
 * page again.
 */
public class RoomMemberRefreshListener implements EventListener {
    final VoiceRoomMemberFragment fragment;

    public RoomMemberRefreshListener(VoiceRoomMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (fragment.getActivity() != null) {
            VoiceRoomMemberFragment.refreshMembers(fragment);
        }
    }
}
