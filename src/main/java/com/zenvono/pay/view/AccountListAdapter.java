/*
 * Supplies a list of UserInfo accounts to an AccountListView and draws each row as a ClearTextView
 * showing the account uid. The list is the view's own ArrayList, so appended items appear after
 * notifyDataSetChanged. Each row's clear icon reports to an AccountItemClickListener built from
 * the adapter and the row position.
 */
package com.zenvono.pay.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvono.pay.entity.UserInfo;
import com.zenvono.pay.utils.Constants;
import com.zenvono.pay.utils.ResourceUtil;

import java.util.List;

class AccountListAdapter extends BaseAdapter {

	/**
	 * Shared with AccountListView, not copied; every element must be a UserInfo or the casts fail.
	 */
	List accounts;

	final AccountListView owner;

	public Object getItem(int pos) {
		return getAccount(pos);
	}

	public AccountListAdapter(AccountListView v, List accounts) {
		owner = v;
		this.accounts = accounts;
	}

	public int getCount() {
		return accounts.size();
	}

	public UserInfo getAccount(int pos) {
		return (UserInfo) accounts.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	/**
	 * Reuses the convert view when one is given; otherwise it inflates the item layout, whose root
	 * must be a ClearTextView or the cast throws.
	 */
	public View getView(final int pos, View v, ViewGroup parent) {
		if (v == null)
			v = (ClearTextView) View.inflate(owner.context,
					ResourceUtil.getLayoutId(owner.context,
							"anfan_account_item"), null);
		final UserInfo account = (UserInfo) accounts.get(pos);
	
		// Right, top and bottom padding are 10 dp; left padding is the paddingLeft the owner was
		// built with.
		int padding = Constants.dpToPx(owner.context, 10);
		((ClearTextView) v).setPadding(owner.paddingLeft, padding, padding,
				padding);
		((ClearTextView) v).setText(account.getUid());
		((ClearTextView) v).setOnClearClickListenr(new AccountItemClickListener(this, pos));
		return v;
	}
}
