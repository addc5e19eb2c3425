/*
 * Result callback for a load-more request of the gift-order list. On success it stores svrdata as
 * the next request params. A missing or empty retlist then sets load-more state 8; otherwise it
 * sets state 7, renders, appends and redraws the new rows, and scrolls to the page-number offset.
 * On failure it logs and sets state 9.
 */
package unnamed;

import com.valnetec.common.me.MyGainGiftOrderActivity;

import java.util.List;
import java.util.Map;

/**
 * 滚动到最低端加载更多
 * 
 */
public class ScrollPageCallback extends ResultCallback3 {
    final MyGainGiftOrderActivity activity;

    public ScrollPageCallback(MyGainGiftOrderActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(int errCode, String errMsg, Object result) {
        handleScrollPageResult(errCode, errMsg, (Map<String, Object>) result);
    }

    /**
     * 处理下拉滚动加载数据
     */
    public void handleScrollPageResult(int errCode, String errMsg, Map<String, Object> result) {
        Logger2.info(activity.tag, "\u6eda\u52a8\u7ffb\u9875\u65f6\u8fd4\u56de\u6570\u636e" + ",code=" + errCode);

        if (errCode == 0) {
            final List<Map<String, Object>> retList = MessageUtil.getList(result, "retlist");

            // The params are updated even when no rows come back.
            MyGainGiftOrderActivity.setRequestParams(activity, MessageUtil.getMap(result, (Object) "svrdata"));
            // 返回了0个
            if (retList == null || retList.size() == 0) {
                // A null list and an empty list are handled alike; no row-count threshold is
                // applied here, unlike the pull-refresh path.
                MyGainGiftOrderActivity.getListView(activity).setLoadMoreState(8);
            } else {
                MyGainGiftOrderActivity.getListView(activity).setLoadMoreState(7);
                MyGainGiftOrderActivity.renderRankingFor(activity, retList);

                MyGainGiftOrderActivity.getOrders(activity).addAll(retList);
                MyGainGiftOrderActivity.getAdapter(activity).notifyDataSetChanged();
                // The page number was set to the old row count by GainOrderReloadCallback. For
                // example, with 20 existing rows it selects row 20, the first appended one.
                MyGainGiftOrderActivity.getListView(activity).setSelection(MyGainGiftOrderActivity.getPageNumber(activity));
            }
        } else {
            Logger2.info(activity.tag, "\u6eda\u52a8\u65f6,\u83b7\u53d6\u540c\u670d\u6e38\u620f\u6e38\u620f\u8054\u7cfb\u4eba\u5931\u8d25");
            MyGainGiftOrderActivity.getListView(activity).setLoadMoreState(9);
        }
    }

}
