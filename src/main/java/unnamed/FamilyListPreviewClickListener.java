/*
 * Handles a row button click: the position stored in the button's tag finds the family, which is
 * passed to the listener along with the current item-loaded flag.
 */
package unnamed;

import android.view.View;

class FamilyListPreviewClickListener implements View.OnClickListener {

	final FamilyListAdapter adapter;
	
	FamilyListPreviewClickListener(FamilyListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		FamilyInfo info = adapter.getItemAt(position);
		// If no item is found at that position, the click is ignored.
		if (info != null) {
			Boolean isLoadItem = ServiceLocator2.getService(ItemApi.class).isItemLoaded();
			adapter.listener.onItemAction(position, info, isLoadItem);
		}
	}

}
