/*
 * Sends any untyped reply's code, message and result unchanged on to the owner's notifyResult.
 */
package unnamed;

class ForwardCallbackTwo extends ResponseCallback {
	final AccountManager owner;

	ForwardCallbackTwo(final AccountManager manager) {
		this.owner = manager;
	}

	@Override
	public void onResponse(final BaseWxRequest request, final int code, final String msg, final Object result) {
		this.owner.notifyResult(request, code, msg, result);
	}
}
