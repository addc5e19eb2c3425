/*
 * Forwards a map-typed reply, with its error code and message, unchanged to the owning
 * AccountManager's notifyResult.
 */
package unnamed;

import java.util.Map;

class MapForwardCallback extends ResponseCallback<Map<String, Object>> {
	final AccountManager owner;

	MapForwardCallback(final AccountManager manager) {
		this.owner = manager;
	}

	@Override
	public void onResponse(final BaseWxRequest<Map<String, Object>> baseWxRequest, final int errorCode, final String errorMsg, final Map<String, Object> result) {
		this.owner.notifyResult(baseWxRequest, errorCode, errorMsg, result);
	}
}
