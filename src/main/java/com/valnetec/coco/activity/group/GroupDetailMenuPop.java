/*
 * A popup menu fragment whose items are added in onCreateView, right after the base class creates
 * the view. The items are share, report, clear new message and quit, in that order. initItems
 * inflates each item with the context captured just before it, so it depends on onCreateView
 * having run first.
 */
package com.valnetec.coco.activity.group;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.CustomPopupFragment;

public class GroupDetailMenuPop extends CustomPopupFragment {

	private Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		context = getActivity();

		initItems();

		return view;
	}

	public void initItems() {
		addMenuView(View.inflate(context,
				R.layout.pop_item_group_detail_share, null));

		addMenuView(View.inflate(context,
				R.layout.pop_item_group_detail_report, null));

		addMenuView(View.inflate(context,
				R.layout.pop_item_group_detail_clear_new_message, null));

		addMenuView(View.inflate(context,
				R.layout.pop_item_group_detail_quit, null));
	}
}
