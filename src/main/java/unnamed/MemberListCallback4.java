/*
 * Fills the voice room member list page by page. The first page, recognised by a null seat cache,
 * starts with the members now sitting on seats. Every page then appends its fetched members, minus
 * seated and locked ones. Afterwards the header or footer state is set, and a short page turns off
 * loading more.
 */
package unnamed;

import com.valnetec.common.room.member.VoiceRoomMemberFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MemberListCallback4 extends ResultCallback3<PagedResult<SeatMember>> {
	
	final VoiceRoomMemberFragment fragment;

	public MemberListCallback4(VoiceRoomMemberFragment fragment, Object tag) {
		super(tag);
		this.fragment = fragment;
	}
	
	@Override
	public void onResult(int code, String msg,
			PagedResult<SeatMember> object) {
		onMembersLoaded(code, msg, object);

	}
	public void onMembersLoaded(int code, String msg, PagedResult<SeatMember> data) {
		// This is decided before the result code is checked, so a failed first load still resets
		// the header rather than the footer.
		boolean isFirstPage = VoiceRoomMemberFragment.getSeatCache(fragment) == null;
		if (code == 0 && data != null) {
			// The members sitting on seats: the first page starts with them, and every page skips them.
			List<SeatMember> seated = new ArrayList<SeatMember>();
			Set<Integer> uids = new HashSet<Integer>();
			if (VoiceRoomMemberFragment.getSeatInfoList(fragment) != null) {
				for (SeatInfo seat : VoiceRoomMemberFragment.getSeatInfoList(fragment)) {
					if (seat.uid > 0) {
						uids.add(seat.uid);
						seated.add(seat.toUserProfile());
					}
				}
			}
			if (VoiceRoomMemberFragment.getSeatCache(fragment) == null) {
				isFirstPage = true;
				VoiceRoomMemberFragment.getAdapter(fragment).setMembers(seated);
			}
			List<SeatMember> seatMembers = data.getItems();
			// Removals go to a copy, so the fetched list can be iterated while allMembers shrinks
			// without a concurrent modification error.
			List<SeatMember> allMembers = new ArrayList<SeatMember>();
			if (seatMembers != null) {
				allMembers.addAll(seatMembers);
				for (SeatMember member : seatMembers) {
					// Locked uids and seated members are dropped from fetched items.
					if (VoiceRoomMemberFragment.getLockedUids(fragment).contains(member.getUid()) || uids.contains(member.getUid())) {
						// remove drops the first equal element; for example, fetched uids 5, 7 and
						// 9 with 7 seated leave 5 and 9.
						allMembers.remove(member);
					}
				}
			}
			VoiceRoomMemberFragment.getAdapter(fragment).addMembers(allMembers);
			VoiceRoomMemberFragment.setPageExtras(fragment, data.getExtras());
		}
		if (isFirstPage) {
			VoiceRoomMemberFragment.getListView(fragment).setHeaderState(5);
		} else {
			VoiceRoomMemberFragment.getListView(fragment).setFooterState(7);
		}
		// A returned page with fewer than 20 items turns off loading more; null data or a null
		// item list leaves it unchanged.
		if (data != null && data.getItems() != null && data.getItems().size() < 20) {
			VoiceRoomMemberFragment.getListView(fragment).setCanLoadMore(false);
		}
		
	}

}
