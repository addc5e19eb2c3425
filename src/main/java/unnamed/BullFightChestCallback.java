/*
 * Receives the result of a bullfight chest opening requested from WebViewJsBridge. Success pushes
 * the String result into the page through award2(...); failure shows a toast with the error
 * description and code.
 */
package unnamed;

class BullFightChestCallback extends ResultCallback3 {

	BullFightChestCallback(final WebViewJsBridge owner, final Object cancellable) {
		super(cancellable);
		this.owner = owner;
	}

	@Override
	public void onResult(int errorCode, String errorDesc, Object result) {
		this.onBullFightChestResult(errorCode, errorDesc, (String)result);
	}

	public void onBullFightChestResult(final int errorCode, final String errorDesc, final String result) {
		if (errorCode == 0) {
			// The result is inserted unquoted, so it has to be a JavaScript literal already: for
			// example {"n":1} becomes javascript:award2({"n":1}).
			owner.activity.webView.loadUrl(String.format("javascript:award2(%s)", result));
		} else {
			ToastDialogUtil.showToast("打开失败，原因：" + errorDesc + " code = " + errorCode);
		}
	}

	final WebViewJsBridge owner;
}
