/*
 * Handles the submit of a password reset. onStart shows progress and locks the submit button, and
 * both success and failure undo this. Only return code 28 counts as success. On success the stored
 * password for the account is updated, a toast is shown, result code 2 is set and the activity
 * finishes. Any other code shows the server message.
 */
package com.zenvono.pay.activity;

import com.zenvono.pay.AccountResolver;
import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordSubmitCallback implements ResponseCallback {
	
	final String account;
	final String password;
	
	final AFMissPass pass;
	
	ResetPasswordSubmitCallback(AFMissPass pass, String account, String password){
		this.pass = pass;
		this.account = account;
		this.password = password;
	}
	
	@Override
	public void onSuccess(String requestUrl, String response) {
		// The button is unlocked and progress dismissed before parsing, so a JSON error still
		// leaves the screen usable.
		pass.submitButton.setClickable(true);
		pass.progressDialog.dismiss();
		try {
			JSONObject resultObj = new JSONObject(response);
			int returnCode = resultObj.getInt(ResponseKeys.returnCodeKey);
			String msg = resultObj.getString(ResponseKeys.msgKey);

			if (returnCode == 28) {
				 AccountResolver.updatePassword(pass.getContext(), account, password);
				pass.showToast("密码重置成功");
				
				pass.setResult(2); 
				pass.finish();

			} else {

				pass.showToast(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String requestUrl, int httpCode, String error) {
		
		// A transport failure only unlocks the screen and shows no message.
		pass.submitButton.setClickable(true);
		pass.progressDialog.dismiss();
	}

	@Override
	public void onStart(String requestUrl) {
		
		pass.progressDialog.show();
		pass.submitButton.setClickable(false);
		
	}
	

}
