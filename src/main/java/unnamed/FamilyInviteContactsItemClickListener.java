/*
 * Item click listener for the invite contacts list: the clicked position is resolved to a contact
 * through the fragment's adapter, and the invite dialog opens for that contact and the stored
 * family's uid.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.family.FamilyInviteContactsFragment;

public class FamilyInviteContactsItemClickListener implements AdapterView.OnItemClickListener {

	final FamilyInviteContactsFragment fragment;
	final FamilyInfo family;
	
	public FamilyInviteContactsItemClickListener(
			FamilyInviteContactsFragment fragment, FamilyInfo family) {
		this.fragment = fragment;
		this.family = family;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position is used directly as the index for getContactAt.
		FamilyJoinUtil.showInviteDialog(FamilyInviteContactsFragment.readAdapter(fragment).getContactAt(position), fragment.getActivity(), family.getFamilyUid(), fragment);
	}

}
