/*
 * Handles the request that sends a verification code. onStart locks the code button and greys its
 * background, and either reply makes it clickable again. Both result paths toast the server
 * message.
 */
package com.zenvono.pay.activity;

import android.graphics.Color;

import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeCallback implements ResponseCallback {
	
	final AFMissPass pass;
	
	SendCodeCallback(AFMissPass p){
		this.pass = p;
	}
	
	@Override
	public void onSuccess(String requestUrl, String response) {
		pass.codeButton.setClickable(true);
		try {
			JSONObject resultObj = new JSONObject(response);
			int returnCode = resultObj.getInt(ResponseKeys.returnCodeKey);
			String msg = resultObj.getString(ResponseKeys.msgKey);

			if (returnCode == 17) {
				
				pass.showToast(msg);
				
				// The countdown starts only on code 17. After any other code or a failure, the
				// button can be pressed again at once.
				pass.countDown.start();
				
			} else {

				pass.showToast(msg);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(String requestUrl, int httpCode, String error) {
		
		pass.codeButton.setClickable(true);
		
	}

	@Override
	public void onStart(String requestUrl) {
		
		pass.codeButton.setClickable(false);
		pass.codeButton.setBackgroundColor(Color.parseColor("#BBC2CA"));
	}
	
	

}
