/*
 * Item click listener for search results: the clicked position is looked up in the search
 * fragment's adapter, and the invite dialog opens for that contact and the stored family's uid.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.family.FamilyInviteSearchUserFragment;

public class FamilyInviteSearchItemClickListener implements AdapterView.OnItemClickListener {

	final FamilyInviteSearchUserFragment fragment;
	final FamilyInfo family;
	
	public FamilyInviteSearchItemClickListener(
			FamilyInviteSearchUserFragment fragment, FamilyInfo family) {
		this.fragment = fragment;
		this.family = family;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The contacts list listener calls the same dialog helper, so invites from both screens go
		// through one flow.
		FamilyJoinUtil.showInviteDialog(FamilyInviteSearchUserFragment.getAdapter(fragment).getContactAt(position), fragment.getActivity(), family.getFamilyUid(), fragment);
	}

}
