/*
 * ListView that shows accounts through AccountListAdapter and keeps the listener that selections
 * go to. init builds the adapter over the view's own list, so setAccountData only has to append
 * and notify.
 */
package com.zenvono.pay.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import com.zenvono.pay.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountListView extends ListView {

	ArrayList accounts = new ArrayList();
	AccountListAdapter adapter;
	Context context;
	AccountSelectListener itemListener;
	int paddingLeft;

	public AccountListView(Context context , int paddingLeft) {
		super(context);
		this.context = context;
		this.paddingLeft = paddingLeft;
		init();
	}

	private void init() {
		setCacheColorHint(Color.TRANSPARENT);
		setBackgroundResource(ResourceUtil.getDrawableId(context,
				"anfan_shape_manager"));
		setDivider(new ColorDrawable(Color.GRAY));
		setDividerHeight(1);
		adapter = new AccountListAdapter(this, accounts);
		setAdapter(adapter);
	}

	/**
	 * Appends rather than replaces: passing the same two accounts twice shows four rows.
	 */
	public void setAccountData(List accounts) {
		this.accounts.addAll(accounts);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Only stores the listener. Because it takes an AccountSelectListener, it overloads ListView's
	 * own setOnItemClickListener rather than replacing it.
	 */
	public void setOnItemClickListener(AccountSelectListener listener) {
		this.itemListener = listener;
	}
}
