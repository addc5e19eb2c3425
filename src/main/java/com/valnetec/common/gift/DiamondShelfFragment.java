/*
 * Diamond shelf: builds type-1 grid adapters and leaves loading to a GiftShelfLoadTask started on
 * view creation.
 */
package com.valnetec.common.gift;

import java.util.ArrayList;
import java.util.List;

import unnamed.GiftConfigItem;
import unnamed.GiftGridAdapter2;
import unnamed.GiftShelfLoadTask;

public class DiamondShelfFragment extends GiftShelfFragment {

	@Override
	public GiftGridAdapter2 createAdapter(List<GiftConfigItem> page) {
		GiftGridAdapter2 adapter = new GiftGridAdapter2(getActivity(), page);
		adapter.setType(getShelfType());
		return adapter;
	}

	@Override
	public ArrayList<GiftConfigItem> fetchGifts(List<GiftConfigItem> allGifts) {
		// Returns null at once and ignores allGifts; the shelf is filled later by the task.
		new GiftShelfLoadTask(this).execute();
		return null;
	}

	public int getShelfType() {
		return 1;
	}

	@Override
	protected void setupPager() {
		super.setupPager();
	}
}
