package com.zenvono.pay.view;

import com.zenvono.pay.entity.UserInfo;
import com.zenvono.pay.storage.UserDao;

/**
 * A tap on an account row picks that account; a tap on its clear icon forgets it.
 */
class AccountItemClickListener implements OnClearClickListener {

	final AccountListAdapter adapter;
	final int pos;

	AccountItemClickListener(AccountListAdapter adapter, int pos) {
		this.adapter = adapter;
		this.pos = pos;
	}

	@Override
	public void onClearState(boolean onIcon) {
		UserInfo account = adapter.getAccount(pos);
		if (onIcon) {
			UserDao.getInstance(adapter.owner.context).deleteUser(account.uid);
			adapter.accounts.remove(pos);
			adapter.notifyDataSetChanged();
		} else if (adapter.owner.itemListener != null) {
			adapter.owner.itemListener.onAccountSelected(account);
		}
	}
}
