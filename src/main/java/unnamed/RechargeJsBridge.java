/*
 * JavaScript interface for RechargeWebViewActivity. Page scripts call these methods to request a
 * promotion-patch reward, start normal or proxy charges through DifferenceActionModule, or close
 * the activity. The reward request is asynchronous, and its answer reaches the page through
 * PromotionPatchCallback calling drawback.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.valnetec.common.activity.RechargeWebViewActivity;

public final class RechargeJsBridge {

	final RechargeWebViewActivity activity;

	public RechargeJsBridge(final RechargeWebViewActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void rewradPromotionPatch() {
		// The activity is given to PromotionPatchCallback both as its owner route to the WebView
		// and as the callback's cancellable argument.
		ServiceLocator.get(AccountApi.class).fetchAccountByUser("record", new PromotionPatchCallback(this,
				activity));
	}

	@JavascriptInterface
	public void charge(int roomId, int giftType, String giftName) {
		// Same startCharge call as onClickCharge, but with this method's roomId in the first
		// numeric slot and 0 in the second.
		DifferenceHandler.getHandler(DifferenceActionModule.class).startCharge(activity.getActivity(), roomId, 0, giftType,
				giftName);
	}

	@JavascriptInterface
	public void onClickCharge(final int gameId, final int roomId, final int quantity, final String role) {
		DifferenceHandler.getHandler(DifferenceActionModule.class).startCharge(activity.getActivity(), gameId, roomId,
				quantity, role);
	}

	@JavascriptInterface
	public void onClickChargeFromProxyRecharge(final int gameId, final int roomId, final int giftType,
			final String giftName, final String role) {
		// Proxy charges go through startProxyCharge, with the page's arguments passed in the order
		// received.
		DifferenceHandler.getHandler(DifferenceActionModule.class).startProxyCharge(activity.getActivity(), gameId, roomId, giftType,
				giftName, role);
	}

	@JavascriptInterface
	public void onClickFinishActivity() {
		activity.finish();
	}

}
