/*
 * Gold shelf: builds type-2 grid adapters and leaves loading to a GoldShelfLoadTask started on
 * view creation.
 */
package com.valnetec.common.gift;

import java.util.ArrayList;
import java.util.List;

import unnamed.GiftConfigItem;
import unnamed.GiftGridAdapter2;
import unnamed.GoldShelfLoadTask;

public class GoldShelfFragment extends GiftShelfFragment {

	@Override
	public GiftGridAdapter2 createAdapter(List<GiftConfigItem> page) {
		GiftGridAdapter2 adapter = new GiftGridAdapter2(getActivity(), page);
		adapter.setType(getShelfType());
		return adapter;
	}

	@Override
	public ArrayList<GiftConfigItem> fetchGifts(List<GiftConfigItem> allGifts) {
        // Returns null at once and ignores allGifts; the shelf is filled later by the task.
        new GoldShelfLoadTask(this).execute();
        return null;
	}

	public int getShelfType() {
		return 2;
	}

}
