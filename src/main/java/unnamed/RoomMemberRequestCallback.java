/*
 * Each response updates the adapter and the saved paging map, then settles the list's refresh or
 * load-more state. Whether the map existed decides which of the two applies.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.VoiceRoomMemberFragment;

import java.util.List;

/**
 * One page of the first-generation room's members. The first page (no paging map yet) replaces
 * the list, later ones are appended; a page shorter than 20 ends loading more.
 */
public class RoomMemberRequestCallback extends ResultCallback3<PagedResult<SeatMember>> {
    final VoiceRoomMemberFragment fragment;

    public RoomMemberRequestCallback(VoiceRoomMemberFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, PagedResult<SeatMember> page) {
        if (fragment.getActivity() == null) {
            return;
        }
        // This must be read before setMemberMap below. A failed first page leaves the map null, so
        // the next response is still treated as the first page.
        boolean firstPage = VoiceRoomMemberFragment.getMemberMap(fragment) == null;
        if (code == 0 && page != null) {
            List<SeatMember> items = page.getItems();
            if (firstPage) {
                VoiceRoomMemberFragment.getAdapter(fragment).setMembers(items);
            } else {
                VoiceRoomMemberFragment.getAdapter(fragment).addMembers(items);
            }
            VoiceRoomMemberFragment.setMemberMap(fragment, page.getExtras());
        }
        if (firstPage) {
            // Refresh ends with 5 on success and 6 on failure. Later pages set load-more state 7
            // or 9 instead.
            VoiceRoomMemberFragment.getListView(fragment).finishRefresh(code == 0 ? 5 : 6);
        } else {
            VoiceRoomMemberFragment.getListView(fragment).setLoadMoreState(code == 0 ? 7 : 9);
        }
        // This runs after the state set above and overrides it. For example, a page of 15 sets 7
        // and then 8. A page with null items skips this check.
        if (code == 0 && page != null && page.getItems() != null && page.getItems().size() < 20) {
            VoiceRoomMemberFragment.getListView(fragment).setLoadMoreState(8);
        }
    }
}
