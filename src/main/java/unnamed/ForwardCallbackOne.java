/*
 * Hands an untyped reply's code, message and result, unchanged, to the owning AccountManager's
 * notifyResult.
 */
package unnamed;

class ForwardCallbackOne extends ResponseCallback {
	final AccountManager owner;

	ForwardCallbackOne(final AccountManager manager) {
		this.owner = manager;
	}

	@Override
	public void onResponse(final BaseWxRequest request, final int code, final String msg, final Object result) {
		this.owner.notifyResult(request, code, msg, result);
	}
}
