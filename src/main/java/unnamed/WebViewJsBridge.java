/*
 * JavaScript interface for WebViewActivity. Page scripts call it to navigate through
 * NavigatorModule, to set the share title, or to start a vote or one of two chest openings through
 * ActivityManager2. Those three requests answer asynchronously through VoteCallback,
 * BullFightChestCallback and PaintChestCallback, which reach the page through this bridge's
 * activity.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.valnetec.common.activity.WebViewActivity;

public final class WebViewJsBridge {

	/**
	 * Package-visible because the three callbacks read owner.activity.webView through it.
	 */
	final WebViewActivity activity;

	public WebViewJsBridge(final WebViewActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void navigateTo(String url) {
		DifferenceHandler.getHandler(NavigatorModule.class).isAvailable(
				activity.getActivity(), url);
	}

	@JavascriptInterface
	public void setDesc(String description) {
		// The page's description becomes the share title used by the activity.
		WebViewActivity.setShareTitle(activity, description);
	}

	@JavascriptInterface
	public void vote_user(int uid) {
		// The activity is passed as the callback's cancellable argument, and the bridge is passed
		// as its owner.
		ServiceLocator.get(ActivityManager2.class).requestVoteUser(uid,
				new VoteCallback(this, activity));
	}

	@JavascriptInterface
	public void openBullFightChest() {
		ServiceLocator.get(ActivityManager2.class).requestOpenBullfightChest(
				new BullFightChestCallback(this, activity));
	}

	@JavascriptInterface
	public void openPaintChest() {
		ServiceLocator.get(ActivityManager2.class).requestOpenPaintChest(
				new PaintChestCallback(this, activity));
	}

}
