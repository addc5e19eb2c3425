/*
 * Click listener that finishes the activity hosting the invite search fragment, which closes the
 * search screen.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyInviteSearchUserFragment;

public class FamilyInviteSearchBackListener implements View.OnClickListener {

	final FamilyInviteSearchUserFragment fragment;
	
	public FamilyInviteSearchBackListener(FamilyInviteSearchUserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.getActivity().finish();
	}

}
