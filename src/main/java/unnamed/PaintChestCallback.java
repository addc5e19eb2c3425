package unnamed;

/**
 * Receives the result of a paint chest opening requested from WebViewJsBridge. Success calls the
 * page's award1(...) with the result; failure toasts the description and code.
 */
class PaintChestCallback extends ResultCallback3 {

	PaintChestCallback(final WebViewJsBridge owner, final Object cancellable) {
		super(cancellable);
		this.owner = owner;
	}

	@Override
	public void onResult(int errorCode, String errorDesc, Object result) {
		this.onPaintChestResult(errorCode, errorDesc, (String)result);
	}

	public void onPaintChestResult(final int errorCode, final String errorDesc, final String result) {
		if (errorCode == 0) {
			// The result is spliced in unquoted, so it must already be a valid JavaScript argument
			// such as a JSON object.
			owner.activity.webView.loadUrl(String.format("javascript:award1(%s)", result));
		} else {
			ToastDialogUtil.showToast("打开失败，原因：" + errorDesc + " code = " + errorCode);
		}
	}

	final WebViewJsBridge owner;
}
