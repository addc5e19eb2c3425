/*
 * Handles the pick from the unbind choice dialog. Index 0 leads to the WithPhone unbind methods,
 * and any other index to the WithEmail ones. The action decides whether the phone or the email
 * binding is removed. When that binding equals the user's uid, showUnbindConfirm receives the same
 * which and action and asks first; otherwise the unbind method runs directly.
 */
package com.zenvono.pay.activity;

import android.content.DialogInterface;

import com.zenvono.pay.utils.LogUtil;

/**
 * 更改绑定选择事件
 * 解绑手机和邮箱点击后弹出
 */
class ManagerChoiceListener implements DialogInterface.OnClickListener {

		final AFManager manager;
		final UnbindType action;
		
		ManagerChoiceListener(AFManager m, UnbindType a){
			this.manager = m;
			this.action = a;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			LogUtil.i(manager.getLogTag(), "which::" + which);
			// Every index other than 0, including negative button codes, takes the email branch.
			if (which == 0) {
				if (action == UnbindType.UNBINDPHONE) {
					// Example: if getUid() and getPhoneNum() return the same string, the
					// confirmation is shown instead of unbinding at once.
					if(manager.userInfo.getUid().equals(manager.userInfo.getPhoneNum())){
						manager.showUnbindConfirm(which, action);
					}else{
						manager.unbindPhoneWithPhone();
					}
				} else {
					// 邮箱即用户名时先弹出确认
					if(manager.userInfo.getUid().equals(manager.userInfo.getEmail())){
						manager.showUnbindConfirm(which, action);
					}else{
						manager.unbindEmailWithPhone();
					}
				}
			} else {
				if (action == UnbindType.UNBINDPHONE) {
					// 手机号即用户名时先弹出确认
					if(manager.userInfo.getUid().equals(manager.userInfo.getPhoneNum())){
						manager.showUnbindConfirm(which, action);
					}else{
						manager.unbindPhoneWithEmail();
					}
					
				} else {
					if(manager.userInfo.getUid().equals(manager.userInfo.getEmail())){
						manager.showUnbindConfirm(which, action);
					}else {
						manager.unbindEmailWithEmail();
					}
				}
			}
		}
}
