/*
 * Handles taps on the voice room member list in two modes. In select or bull-fight mode, a tap
 * toggles the member's selection, and the counter dims when nothing is left selected. Otherwise,
 * who the viewer is decides the result. An ordinary viewer can only open another member's contact
 * card. The room's self, a tagged manager or a premium user either moves the member onto the seat
 * chosen beforehand or opens the member management sheet.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.common.R;
import com.valnetec.common.room.member.MemberManageFragment;
import com.valnetec.common.room.member.VoiceRoomMemberFragment;

import java.util.HashSet;

public class MemberItemClickListener2 implements AdapterView.OnItemClickListener {
	
	final VoiceRoomMemberFragment fragment;

	public MemberItemClickListener2(VoiceRoomMemberFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SeatMember member = VoiceRoomMemberFragment.getAdapter(fragment).getMember(position);
		// A null member from the adapter ends the tap.
		if (member == null) return;
		if (VoiceRoomMemberFragment.isSelectMode(fragment) || VoiceRoomMemberFragment.isBullFightMode(fragment)) {
			VoiceRoomMemberFragment.getAdapter(fragment).toggleSelect(member.getUid());
			if (VoiceRoomMemberFragment.getAdapter(fragment).getSelectedUids().size() == 0) {
				VoiceRoomMemberFragment.getSelectCountView(fragment).setTextColor(fragment.getResources().getColor(
						R.color.new_c1_50_persent));
			} else {
				VoiceRoomMemberFragment.getSelectCountView(fragment).setTextColor(fragment.getResources().getColor(
						R.color.new_c1));
			}
		} else {
			final int uid = member.getUid();
			
			UserManager userManager= ServiceLocator.getService(UserManager.class);
			AccountInfo userInfo = userManager.getCurrentUser();
			
			HashSet<Integer> managers = ServiceLocator.getService(MainApi.class).getTagSet();

			// This is an ordinary viewer: the fragment's self is someone else, the uid is not in
			// the manager tag set, and the account is not premium.
			if (VoiceRoomMemberFragment.getSelf(fragment).getUid()
					!= userInfo.getUid()
					&& !managers.contains(userInfo.getUid())
					&& !userManager.isPremium()) {
				if(uid != userInfo.getUid())
				DifferenceHandler.getHandler(NavigatorModule.class).openContactDetail(fragment.getActivity(), uid);
			} else {
				// A selected position above -1 means a seat is waiting to be filled.
				if (VoiceRoomMemberFragment.getSelectedPosition(fragment) > -1) {
					// While stats are ready and the current user's item is valid, the seat change
					// is refused with a toast.
					if (ServiceLocator.getService(StatsApi.class).isStatsReady()
							&& ServiceLocator.getService(MainApi.class).isItemValid(ServiceLocator.getService(UserManager.class).getCurrentUserId())) {
						ToastDialogUtil.showToast("游戏进行中，不能变换位置");
						return;
					}
					// The loading dialog is shown before the request; SetSeatCallback receives the
					// outcome.
					ToastDialogUtil.showLoading(fragment.getActivity());
					ServiceLocator.getService(MainApi.class).setSeatMember(
							member.getUid(),
							VoiceRoomMemberFragment.getSelectedPosition(fragment),
							new SetSeatCallback(this, fragment));
				} else {
					if(uid != userInfo.getUid()){
					MemberManageFragment.newInstance(member.getUid()).show(
							fragment.getFragmentManager(), "MemberManageFragment");}
				}
			}
		}

	}
}
