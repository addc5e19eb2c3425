/*
 * Passes a JSON config reply, with its error code and message, unchanged to the owning
 * AccountManager's notifyResult.
 */
package unnamed;

import org.json.JSONObject;

class ConfigForwardCallback extends ResponseCallback<JSONObject> {
	final AccountManager owner;

	ConfigForwardCallback(final AccountManager manager) {
		this.owner = manager;
	}

	@Override
	public void onResponse(final BaseWxRequest<JSONObject> baseWxRequest, final int errorCode, final String errorMsg, final JSONObject result) {
		this.owner.notifyResult(baseWxRequest, errorCode, errorMsg, result);
	}
}
