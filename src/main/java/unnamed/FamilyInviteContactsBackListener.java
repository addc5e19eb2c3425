/*
 * Click listener that finishes the activity hosting the contacts invite fragment, so going back
 * ends the whole activity and not only the fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyInviteContactsFragment;

public class FamilyInviteContactsBackListener implements View.OnClickListener {

	final FamilyInviteContactsFragment fragment;
	
	public FamilyInviteContactsBackListener(FamilyInviteContactsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.getActivity().finish();
	}

}
