/*
 * Pull-to-refresh handler that restarts the order list: it resets the page number to 0, clears the
 * request params, and sends a fresh request with the refresh callback.
 */
package unnamed;

import com.valnetec.common.me.MyGainGiftOrderActivity;

import java.util.Map;

/**
 * 下拉刷新页面数据
 * 
 */
public class GainOrderResetCallback implements RefreshListener6 {
	final MyGainGiftOrderActivity activity;

	public GainOrderResetCallback(MyGainGiftOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// 重新刷新页面数据
		MyGainGiftOrderActivity.setPageNumber(activity, 0);
		// Clearing the params drops the svrdata map stored from the previous response, so this
		// request starts over instead of continuing from it.
		MyGainGiftOrderActivity.setRequestParams(activity, (Map<String, Object>) null);
		MyGainGiftOrderActivity.requestOrdersFor(activity, MyGainGiftOrderActivity.getRefreshCallback(activity));
	}
}
