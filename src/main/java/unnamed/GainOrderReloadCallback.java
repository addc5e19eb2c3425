/*
 * Load-more handler that pages the order list by offset. It sets the page number to the count of
 * rows already in the adapter, then sends the next request with the activity's load-more callback.
 */
package unnamed;

import com.valnetec.common.me.MyGainGiftOrderActivity;

/**
 * 滚动加载页面数据
 * 
 */
public class GainOrderReloadCallback implements LoadMoreCallback5 {
	final MyGainGiftOrderActivity activity;

	public GainOrderReloadCallback(MyGainGiftOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// 重新请求数据
		MyGainGiftOrderActivity.setPageNumber(activity, MyGainGiftOrderActivity.getAdapter(activity).getCount());
		// ScrollPageCallback later scrolls to this same offset, which is where the first appended
		// row lands.
		MyGainGiftOrderActivity.requestOrdersFor(activity, MyGainGiftOrderActivity.getLoadMoreCallback(activity));
	}
}
