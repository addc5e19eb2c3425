/*
 * Handles the add-members button. With at least one member selected, it shows loading and sends
 * the selected uids and the fragment's vest type to fetchListByName, and AddMembersCallback hides
 * the loading and reports the outcome.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.member.VoiceRoomMemberFragment;

import java.util.ArrayList;
import java.util.List;

public class AddMembersClickListener implements View.OnClickListener {
	
	final VoiceRoomMemberFragment fragment;

	public AddMembersClickListener(VoiceRoomMemberFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (VoiceRoomMemberFragment.getAdapter(fragment).getSelectedUids().size() == 0) {
			ToastDialogUtil.showToast("请先选择");
			return;
		}
		ToastDialogUtil.showLoading(fragment.getActivity());
		// The selection set is copied into a list because fetchListByName takes a list, so the
		// order follows the set's iteration order.
		List<Integer> uids = new ArrayList<Integer>();
		uids.addAll(VoiceRoomMemberFragment.getAdapter(fragment).getSelectedUids());
		// Gives the picked members the vest this screen was opened for (room.update_vest addmap).
		ServiceLocator.getService(MainApi.class).fetchListByName(uids, VoiceRoomMemberFragment.getVestType(fragment),
				new AddMembersCallback(this, fragment.getActivity()));
	}
}
