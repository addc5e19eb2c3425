/*
 * Runs a full reload of the member list: it clears page extras, re-enables load-more, resets
 * paging and then requests members from the reset position.
 */
package unnamed;

import com.valnetec.common.room.member.VoiceRoomMemberFragment;

public class MemberLoadMoreListener implements RefreshListener6{
	
	final VoiceRoomMemberFragment fragment;

	public MemberLoadMoreListener(VoiceRoomMemberFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh() {
		VoiceRoomMemberFragment.setPageExtras(fragment, null);
		VoiceRoomMemberFragment.getListView(fragment).setCanLoadMore(true);
		VoiceRoomMemberFragment.resetPaging(fragment);
		VoiceRoomMemberFragment.requestMembers(fragment);
	}
}
