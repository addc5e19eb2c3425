/*
 * On load-more, asks the fragment for more members without resetting paging, so the request
 * continues from the current position.
 */
package unnamed;

import com.valnetec.common.room.member.VoiceRoomMemberFragment;

public class MemberRefreshListener implements LoadMoreCallback5{

	final VoiceRoomMemberFragment fragment;
	
	public MemberRefreshListener(VoiceRoomMemberFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onLoadMore() {
		VoiceRoomMemberFragment.requestMembers(fragment);
		
	}

}
