/*
 * Result handler for RechargeJsBridge's promotion-patch request. It logs the data and always calls
 * the page's drawback function, with the result on success or the numeric error code otherwise.
 */
package unnamed;

class PromotionPatchCallback extends ResultCallback3 {

	PromotionPatchCallback(final RechargeJsBridge owner, final Object cancellable) {
		super(cancellable);
		this.owner = owner;
	}

	@Override
	public void onResult(int errorCode, String errorDesc, Object result) {
		this.handleResult(errorCode, errorDesc, (String)result);
	}

	public void handleResult(final int errorCode, final String errorDesc, final String result) {
		Logger2.info("RechargeWebViewActivity", "rewradPromotionPatch data: " + result);
		if (errorCode == 0) {
			owner.activity.webView.loadUrl(String.format("javascript:drawback(%s)", result));
		} else {
			// The page gets a callback on failure too: for example, code 3 produces
			// javascript:drawback(3).
			owner.activity.webView.loadUrl(String.format("javascript:drawback(%s)", errorCode));
		}
	}

	final RechargeJsBridge owner;
}
