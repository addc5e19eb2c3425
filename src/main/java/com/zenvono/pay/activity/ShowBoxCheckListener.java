/*
 * Sends the show-box preference to the server whenever the check box changes. The request carries
 * the user's ucid and a ShowBoxCallback that locks the box until it completes.
 */
package com.zenvono.pay.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zenvono.pay.entity.UserInfo;
import com.zenvono.pay.http.ApiParams;
import com.zenvono.pay.http.HttpRequester;

import java.util.HashMap;

class ShowBoxCheckListener implements CompoundButton.OnCheckedChangeListener {

	final UserInfo info;
	
	final CheckBox checkBox;
	
	final AFLogin login;
	
	ShowBoxCheckListener(AFLogin login, UserInfo info,CheckBox checkBox){
		this.login = login;
		this.info = info;
		this.checkBox = checkBox;
	}
	
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
		
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("ucid", info.getUcid());
		// The value is inverted: checked sends "0" and unchecked sends "1". The login handlers
		// open the trial-play dialog only for a non-zero showBox, so checking the box stops that
		// dialog.
		params.put("showBox", checked? "0" : "1");
		
		new HttpRequester().requestWithParams(login.getContext(), ApiParams.buildUrl("uc/showbox/set"), new ShowBoxCallback(this), params);
		
	}

}
