/*
 * Applies the info/kefu reply to AppConfig's override fields. With returnCode 0, msg is parsed as
 * a JSON object and each key is copied in turn; another code or unparsable JSON leaves the current
 * values.
 */
package com.zenvono.pay;

import com.zenvono.pay.http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ServiceInfoResponseHandler implements ResponseCallback
{

	@Override
	public void onSuccess(String requestUrl, String response)
	{
		try
		{
			JSONObject root = new JSONObject(response);
			int returnCode = root.getInt(ResponseKeys.returnCodeKey);
			String msg = root.getString(ResponseKeys.msgKey);
			if (returnCode == 0)
			{
				JSONObject jsonObject = new JSONObject(msg);
				// Keys are read in this order, and a missing one throws: fields above it are
				// already updated, while those below keep their old values. A delaylogin or
				// bindPrompt of 0, or an empty string, still makes the getters return their
				// defaults.
				AppConfig.serviceQQOverride = jsonObject.getString("serviceQQ");
				AppConfig.serviceUrlOverride = jsonObject.getString("serviceUrl");
				AppConfig.servicePhoneOverride = jsonObject.getString("servicePhone");
				AppConfig.delayLoginSeconds = jsonObject.getInt("delaylogin");
				AppConfig.bindPromptInterval = jsonObject.getLong("bindPrompt");
				AppConfig.payByRengongOverride = jsonObject.getString("payByRengong");
				AppConfig.downloadApkUrlOverride = jsonObject.getString("downloadAPKUrl");
				AppConfig.registerLicenseOverride = jsonObject.getString("registerLicense");
				AppConfig.aboutOverride = jsonObject.getString("aboutAnfan");
				AppConfig.shareGameOverride = jsonObject.getString("shareGame");
				AppConfig.downloadApkOverride = jsonObject.getString("downloadAPK");
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(String url, int errorCode, String response)
	{

	}

	@Override
	public void onStart(String requestUrl)
	{

	}

}
