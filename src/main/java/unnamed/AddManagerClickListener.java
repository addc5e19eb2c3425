/*
 * Handles the add-manager button. It requires at least one selected member, merges the selection
 * with the set from getTagSet, and checks the merged count against the fragment's manager limit.
 * If the count fits, it shows loading and sends the whole merged set to fetchSet, and
 * AddManagerCallback closes the flow.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.member.VoiceRoomMemberFragment;

import java.util.HashSet;

public class AddManagerClickListener implements View.OnClickListener{

	final VoiceRoomMemberFragment fragment;

	public AddManagerClickListener(VoiceRoomMemberFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (VoiceRoomMemberFragment.getAdapter(fragment).getSelectedUids().size() == 0) {
			ToastDialogUtil.showToast("请先选择");
			return;
		}
		// The union is what gets counted and sent, so ids already present are not counted twice;
		// e.g. 3 existing plus 2 selected with 1 overlap gives 4, which passes a limit of 4.
		HashSet<Integer> set = new HashSet<Integer>();
		set.addAll(ServiceLocator.getService(MainApi.class).getTagSet());
		set.addAll(VoiceRoomMemberFragment.getAdapter(fragment).getSelectedUids());
		if (set.size() > VoiceRoomMemberFragment.getMaxManagers(fragment)) {
			ToastDialogUtil.showToast(String.format("添加失败，最多只能设置%d个管理员", VoiceRoomMemberFragment.getMaxManagers(fragment)));
			return;
		}
		ToastDialogUtil.showLoading(fragment.getActivity());
		ServiceLocator.getService(MainApi.class).fetchSet(set, new AddManagerCallback(this, fragment.getActivity()));
	}
	
	
}
