/*
 * Click listener that closes the invited list by calling the fragment's own finish method.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyInvitedListFragment;

public class FamilyInvitedListBackListener implements View.OnClickListener {

	final FamilyInvitedListFragment fragment;

	public FamilyInvitedListBackListener(FamilyInvitedListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.finish();
	}

}
