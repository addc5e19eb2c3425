/*
 * Handles the reply to an app-open request by logging a warning when the error code is nonzero. A
 * success is ignored and nothing is forwarded.
 */
package unnamed;

class AppOpenCallback extends ResponseCallback {
	final AccountManager owner;

	AppOpenCallback(final AccountManager manager) {
		this.owner = manager;
	}

	@Override
	public void onResponse(final BaseWxRequest baseWxRequest, final int errorCode, final String errorMsg, final Object result) {
		if (errorCode != 0) {
			Logger2.warn(this.owner.tag, "app_open error code = : " + errorCode + " msg:" + errorMsg);
		}
	}
}
