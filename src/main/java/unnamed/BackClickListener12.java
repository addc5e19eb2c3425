/*
 * A click on the view it is set on acts as the back key of the member fragment's host activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.member.VoiceRoomMemberFragment;

public class BackClickListener12 implements View.OnClickListener {
	final VoiceRoomMemberFragment fragment;

	public BackClickListener12(VoiceRoomMemberFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.getActivity().onBackPressed();

	}

}
