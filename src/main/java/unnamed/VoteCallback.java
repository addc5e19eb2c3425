/*
 * Handles vote results for WebViewJsBridge. Success calls the page's vote_back with the result,
 * and codes -1, -2 and -3 map to toasts for unmet conditions, failure, and a limit or timeout.
 */
package unnamed;

class VoteCallback extends ResultCallback3 {

	VoteCallback(final WebViewJsBridge owner, final Object cancellable) {
		super(cancellable);
		this.owner = owner;
	}

	@Override
	public void onResult(int errorCode, String errorDesc, Object result) {
		this.onVoteResult(errorCode, errorDesc, (String)result);
	}

	public void onVoteResult(final int errorCode, final String errorDesc, final String result) {
		if (errorCode == 0) {
			owner.activity.webView.loadUrl(String.format("javascript:vote_back(%s)", result));
		} else if (errorCode == -1) {
			ToastDialogUtil.showToast("没达到条件");
		} else if (errorCode == -2) {
			ToastDialogUtil.showToast("投票失败");
		} else if (errorCode == -3) {
			// Any other nonzero code falls through with no toast and no page callback.
			ToastDialogUtil.showToast("次数上限或超时");
		}
	}

	final WebViewJsBridge owner;
}
