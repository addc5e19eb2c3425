/*
 * Refresh handler for the invited list: it reloads the cart history into the adapter, shows the
 * footer container only when there are entries, and then sets the list view's refresh state to 5.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.family.FamilyInvitedListFragment;

import java.util.List;

public class FamilyInvitedListRefresher implements RefreshListener6 {

	final FamilyInvitedListFragment fragment;
	
	public FamilyInvitedListRefresher(FamilyInvitedListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh() {
		List families = ServiceLocator2.getService(CartApi.class).getCartHistory(); 
		FamilyInvitedListFragment.getAdapter(fragment).setRequests(families);
		// With zero entries the footer is GONE, so it takes no space; any other count makes it
		// VISIBLE again.
		if (families.size() == 0) {
			fragment.findViewById(R.id.footContainer).setVisibility(View.GONE);
		} else {
			fragment.findViewById(R.id.footContainer).setVisibility(View.VISIBLE);
		}
		FamilyInvitedListFragment.getListView(fragment).setRefreshState(5);
	}

}
