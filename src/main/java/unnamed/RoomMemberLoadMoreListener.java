package unnamed;

import com.valnetec.coco.voice.fragment.VoiceRoomMemberFragment;

/**
 * Load-more of the first-generation member list: asks for the page after the last one.
 */
public class RoomMemberLoadMoreListener implements OnLoadMoreListener {
    final VoiceRoomMemberFragment fragment;

    public RoomMemberLoadMoreListener(VoiceRoomMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        VoiceRoomMemberFragment.loadMoreMembers(fragment);
    }
}
