/*
 * Background task that reads the cart history from the CartApi service and passes that same list
 * back to addCartItems; both calls run off the main thread, and the task returns no result and
 * updates no view.
 */
package unnamed;

import android.os.AsyncTask;

import com.valnetec.coco.family.FamilyInvitedListFragment;

import java.util.List;

public class FamilyInvitedListLoadTask extends AsyncTask<Void, Void, Void> {

	final FamilyInvitedListFragment fragment;
	
	public FamilyInvitedListLoadTask(FamilyInvitedListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... args) {
		
		List cachedFamilies = ServiceLocator2.getService(CartApi.class).getCartHistory();
		ServiceLocator2.getService(CartApi.class).addCartItems(cachedFamilies);

		return null;
	}

}
