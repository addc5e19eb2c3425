/*
 * Reacts to any event by resetting the fragment's paging and marking the list's refresh complete.
 * The event is ignored when the fragment is in both select mode and bull-fight mode.
 */
package unnamed;

import com.valnetec.common.room.member.VoiceRoomMemberFragment;

public class MemberListenerOnEvent implements EventListener {
	
	final VoiceRoomMemberFragment fragment;

	public MemberListenerOnEvent(VoiceRoomMemberFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onEvent(final String event, final Object data) {
		if (!VoiceRoomMemberFragment.isSelectMode(fragment)
				|| !VoiceRoomMemberFragment.isBullFightMode(fragment)) {
			VoiceRoomMemberFragment.resetPaging(fragment);
			VoiceRoomMemberFragment.getListView(fragment).onRefreshComplete();
		}

	}

}
