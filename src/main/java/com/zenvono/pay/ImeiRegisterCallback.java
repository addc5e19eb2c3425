/*
 * Logs the registration reply. Code 1 counts as success; any other code sends msg to onFailure,
 * which does nothing. Parse errors are only printed.
 */
package com.zenvono.pay;

import com.zenvono.pay.http.ResponseCallback;
import com.zenvono.pay.utils.LogUtil;

import org.json.JSONObject;

final class ImeiRegisterCallback implements ResponseCallback {

	@Override
	public void onSuccess(String path, String responseString) {
		LogUtil.e("AFAdvertSdk", responseString);
		try {
			JSONObject jsonObject = new JSONObject(responseString);
			int code = jsonObject.getInt("code");
			String msg = jsonObject.getString("msg");
			if (code == 1) {
				LogUtil.e("AFAdvertSdk", "imei  get ok");
			} else {
				// An empty path and code 0 are passed because only the server message is available
				// here.
				onFailure("", 0, msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String path, int code, String exceptionMsg) {
		
	}

	@Override
	public void onStart(String path) {
		
	}
};
