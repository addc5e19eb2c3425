package unnamed;

import com.valnetec.coco.voice.fragment.VoiceRoomMemberFragment;

/**
 * Pull-to-refresh of the first-generation member list: loads the first page again.
 */
public class RoomMemberPullRefreshListener implements OnRefreshListener {
    final VoiceRoomMemberFragment fragment;

    public RoomMemberPullRefreshListener(VoiceRoomMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        VoiceRoomMemberFragment.refreshMembers(fragment);
    }
}
