/*
 * Opens the AFUpdate screen from an update-check reply when returnCode is 0. It passes the down
 * value, the force_update flag and the version as intent extras.
 */
package com.zenvono.pay;

import android.app.Activity;
import android.content.Intent;

import com.zenvono.pay.activity.AFUpdate;
import com.zenvono.pay.http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateResponseHandler implements ResponseCallback
{

	final ZenvoNoPaySDK sdk;
	final Activity     activity;

	UpdateResponseHandler(ZenvoNoPaySDK sdk, Activity activity)
	{
		this.sdk = sdk;
		this.activity = activity;
	}

	@Override
	public void onSuccess(String requestUrl, String response)
	{
		try
		{
			JSONObject root = new JSONObject(response);
			int returnCode = root.getInt(ResponseKeys.returnCodeKey);
			if (returnCode == 0)
			{
				// Here msg must be a JSON object. A missing key or another type throws
				// JSONException, which is only printed, and no screen starts.
				JSONObject msg = root.getJSONObject(ResponseKeys.msgKey);
				Intent intent = new Intent(activity, AFUpdate.class);
				intent.putExtra("down", msg.getString("down"));
				intent.putExtra("force_update", msg.getInt("force_update"));
				intent.putExtra("ver", msg.getString("version"));
				activity.startActivity(intent);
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
