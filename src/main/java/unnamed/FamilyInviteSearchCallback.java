/*
 * Receives user search results, hides the loading indicator and hands the returned list to the
 * fragment's adapter.
 */
package unnamed;

import com.valnetec.coco.family.FamilyInviteSearchUserFragment;

import java.util.List;

public class FamilyInviteSearchCallback extends ResultCallback3 {

	final FamilyInviteSearchUserFragment fragment;
	
	public FamilyInviteSearchCallback(FamilyInviteSearchUserFragment fragment,
			Object userData) {
		super(userData);
		this.fragment = fragment;
	}

	@Override
	public void onResult(int code, final String msg, Object array) {
		// The result object is cast to a contact list without a check, and the code and message
		// are never read, so the adapter gets whatever list comes back, even on failure.
		onSearchResult(code, msg, (List<ContactInfo>) array);
	}
	
	public void onSearchResult(int retcode, final String retmsg,
			final List<ContactInfo> array) {
		fragment.getBaseActivity().hideLoading();
		FamilyInviteSearchUserFragment.getAdapter(fragment).setContacts(array);
	}

}
