/*
 * Owned-gifts shelf: pages use a GiftNumberAdapter of type 3, and the items come from
 * ConfigApi.fetchConfigItems through an ExistShelfCallback.
 */
package com.valnetec.common.gift;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigApi;
import unnamed.ExistShelfCallback;
import unnamed.GiftConfigItem;
import unnamed.GiftGridAdapter2;
import unnamed.GiftNumberAdapter;
import unnamed.ServiceLocator2;

public class ExistShelfFragment extends GiftShelfFragment {

	@Override
	public GiftGridAdapter2 createAdapter(List<GiftConfigItem> page) {
		// Returned as a GiftGridAdapter2, so the base class configures it the same way as the
		// other shelves' adapters.
		GiftNumberAdapter adapter = new GiftNumberAdapter(getActivity(), page);
		adapter.setType(getShelfType());
		return adapter;
	}

	@Override
	public ArrayList<GiftConfigItem> fetchGifts(List<GiftConfigItem> allGifts) {
		// The request is asynchronous through the callback, so null is returned right away and the
		// argument is ignored.
		ServiceLocator2.get(ConfigApi.class).fetchConfigItems(
				new ExistShelfCallback(this, this));
		return null;
	}

	public int getShelfType() {
		return 3;
	}

}
