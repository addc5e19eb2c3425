/*
 * Handles one page of recharge records fetched by scrolling. It stores the returned svrdata map as
 * the fragment's query params, appends the orders to the adapter, and reports the outcome to the
 * list view as state 7, 8 or 9.
 */
package unnamed;

import com.valnetec.coco.payment.fragment.RechargeRecordFragment;

import java.util.List;
import java.util.Map;

public class LoadMoreCallback3 extends ResultCallback3
{
  final RechargeRecordFragment fragment;

  public LoadMoreCallback3(RechargeRecordFragment fragment, Object owner)
  {
    super(owner);
    this.fragment = fragment;
  }

  @Override
  public void onResult(int code, String msg, Object data)
  {
    onLoadMoreResult(code, msg, (Map)data);
  }

  public void onLoadMoreResult(int code, String msg, Map<String, Object> data)
  {
    Logger2.info(RechargeRecordFragment.getFooterText(this.fragment), "翻页刷新返回数据!");
    if (code == 0)
    {
      // svrdata is stored before the empty check, so the params update even when no rows come
      // back.
      RechargeRecordFragment.setQueryParams(this.fragment, MessageUtil.getMap(data, (Object)"svrdata"));
      List orders = MessageUtil.getList(data, "order_list");
      // A missing or empty order_list reports state 8 and leaves the adapter rows unchanged.
      if ((orders == null) || (orders.size() == 0))
      {
        RechargeRecordFragment.getListView(this.fragment).onLoadMoreComplete(8);
        return;
      }
      RechargeRecordFragment.getListView(this.fragment).onLoadMoreComplete(7);
      RechargeRecordFragment.getAdapter(this.fragment).appendItems(orders);
      return;
    }
    // A nonzero code reports state 9 and leaves the stored query params as they were.
    RechargeRecordFragment.getListView(this.fragment).onLoadMoreComplete(9);
  }
}
