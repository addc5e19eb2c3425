/*
 * Runs the unbind once the user confirms. The which and action captured at construction pick one
 * of four unbind methods, using the same mapping the choice listener uses.
 */
package com.zenvono.pay.activity;

import android.content.DialogInterface;

/**
 * 确认解绑事件
 * 解绑手机和邮箱
 */
class ManagerConfirmListener implements DialogInterface.OnClickListener {

	final AFManager manager;
	final int which;
	final UnbindType action;
	
	ManagerConfirmListener(AFManager m, int w, UnbindType a){
		this.manager = m;
		this.which =  w;
		this.action = a;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// The clicked button id is ignored; only the stored which decides the branch.
		dialog.cancel();
		if(which == 0){
			if(action == UnbindType.UNBINDPHONE){
				manager.unbindPhoneWithPhone();
			}else{
				manager.unbindEmailWithPhone();
			}
		}else {
			if(action == UnbindType.UNBINDPHONE){
				manager.unbindPhoneWithEmail();
			}else{
				manager.unbindEmailWithEmail();
			}
		}
	}
}
