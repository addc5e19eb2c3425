/*
 * Callback taking a UserInfo, stored by AccountListView.setOnItemClickListener.
 */
package com.zenvono.pay.view;

import com.zenvono.pay.entity.UserInfo;

public interface AccountSelectListener {
	public void onAccountSelected(UserInfo account);
}
