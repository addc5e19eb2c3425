/*
 * Locks the show-box check box while its setting request is in flight. It unlocks the box on
 * success or failure alike and ignores the reply body.
 */
package com.zenvono.pay.activity;

import com.zenvono.pay.http.ResponseCallback;

class ShowBoxCallback implements ResponseCallback {

	final ShowBoxCheckListener listener;
	
	ShowBoxCallback(ShowBoxCheckListener l){
		this.listener = l;
	}
	
	@Override
	public void onSuccess(String requestUrl, String response) {
		listener.checkBox.setClickable(true);
	}

	@Override
	public void onFailure(String requestUrl, int httpCode, String error) {
		listener.checkBox.setClickable(true);
	}

	@Override
	public void onStart(String requestUrl) {
		listener.checkBox.setClickable(false);
	}
	
}
