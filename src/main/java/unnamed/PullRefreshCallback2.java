/*
 * Result callback for a pull-to-refresh of the gift-order list. On success it stores the
 * response's svrdata map as the next request params, renders the ranking and replaces the whole
 * order list with retlist. It then enables load-more only when at least 10 rows came back, ends
 * the refresh with state 5 and redraws. On failure it ends the refresh with state 6 and keeps the
 * old rows.
 */
package unnamed;

import com.valnetec.common.me.MyGainGiftOrderActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * 下拉刷新接口的回调
 * 
 */
public class PullRefreshCallback2 extends ResultCallback3 {
	final MyGainGiftOrderActivity activity;

	public PullRefreshCallback2(MyGainGiftOrderActivity activity, Object tag) {
		super(tag);
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(int errCode, String errMsg, Object result) {
		handlePullRefreshResult(errCode, errMsg, (Map<String, Object>) result);
	}

	/**
	 * 处理下拉列表接口获取数据
	 * 
	 * @param result
	 *            接口返回数据
	 */
	public void handlePullRefreshResult(int errCode, String errMsg, Map<String, Object> result) {
		Logger2.info(activity.tag, "\u4e0b\u62c9\u5237\u65b0\u8fd4\u56de\u6570\u636e" + ",code=" + errCode);

		if (errCode == 0) {
			ArrayList<Map<String, Object>> retList = MessageUtil.getList(result, "retlist");

			MyGainGiftOrderActivity.setRequestParams(activity, MessageUtil.getMap(result, (Object) "svrdata"));
			// The ranking is rendered from the new rows before they replace the list.
			MyGainGiftOrderActivity.renderRankingFor(activity, retList);

			// The list returned by getOrders is cleared and refilled in place rather than swapped
			// for a new one.
			MyGainGiftOrderActivity.getOrders(activity).clear();
			MyGainGiftOrderActivity.getOrders(activity).addAll(retList);
			Logger2.info(activity.tag, "\u4e0b\u62c9\u5237\u65b0\u83b7\u53d6\u5230\u7684\u5217\u8868\u5927\u5c0f:" + MyGainGiftOrderActivity.getOrders(activity).size());

			// Fewer than 10 rows is treated as the last page: 7 rows disable load-more, while 10
			// or more keep it on.
			if (MyGainGiftOrderActivity.getOrders(activity).size() < 10) {
				MyGainGiftOrderActivity.getListView(activity).setCanLoadMore(false);
			} else {
				MyGainGiftOrderActivity.getListView(activity).setCanLoadMore(true);
			}
			MyGainGiftOrderActivity.getListView(activity).setRefreshState(5);
			MyGainGiftOrderActivity.getAdapter(activity).notifyDataSetChanged();

		} else {
			// 刷新失败
			MyGainGiftOrderActivity.getListView(activity).setRefreshState(6);
		}
	}

}
