/*
 * Click listener that opens the user search screen from the contacts invite fragment's activity;
 * unlike the back listener, it leaves that activity open.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyInviteContactsFragment;
import com.valnetec.coco.family.FamilyInviteSearchUserFragment;

public class FamilyInviteContactsSearchListener implements View.OnClickListener {

	final FamilyInviteContactsFragment fragment;
	
	public FamilyInviteContactsSearchListener(FamilyInviteContactsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		FamilyInviteSearchUserFragment.launch(fragment.getActivity());
	}

}
