/*
 * Handles the first page of recharge records after a pull refresh. It ends the refresh with state
 * 5 or 6, stores svrdata as the query params for paging, and replaces the adapter rows. The empty
 * view is shown when there are no rows, and load-more is enabled only when a full page of 20
 * arrived.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.payment.fragment.RechargeRecordFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RefreshCallback2 extends ResultCallback3
{
  final RechargeRecordFragment fragment;

  public RefreshCallback2(RechargeRecordFragment fragment, Object owner)
  {
    super(owner);
    this.fragment = fragment;
  }

  @Override
  public void onResult(int code, String msg, Object data)
  {
    onRefreshResult(code, msg, (Map)data);
  }

  public void onRefreshResult(int code, String msg, Map<String, Object> data)
  {
    Logger2.info(RechargeRecordFragment.getTitleText(this.fragment), "充值记录：下拉刷新返回码,code=" + code);
    if (code == 0)
    {
      RechargeRecordFragment.getListView(this.fragment).onRefreshComplete(5);
      RechargeRecordFragment.setQueryParams(this.fragment, MessageUtil.getMap(data, (Object)"svrdata"));
      List orders = MessageUtil.getList(data, "order_list");
      Logger2.info(RechargeRecordFragment.getSubtitleText(this.fragment), "充值记录：下拉刷新返回数据：list =" + orders);
      // The two checks are complementary: null or empty shows the empty view, and anything else
      // hides it.
      if ((orders == null) || (orders.size() == 0))
        RechargeRecordFragment.getEmptyView(this.fragment).setVisibility(View.VISIBLE);
      if ((orders != null) && (orders.size() != 0))
        RechargeRecordFragment.getEmptyView(this.fragment).setVisibility(View.INVISIBLE);
      // null becomes an empty list because setItems hands its argument to addAll.
      RechargeRecordFragment.getAdapter(this.fragment).setItems(orders != null ? orders : new ArrayList());
      // Example: 20 orders turn load-more on, while 19, none or null turn it off.
      if ((orders == null) || (orders.size() < 20))
      {
        RechargeRecordFragment.getListView(this.fragment).setCanLoadMore(false);
        return;
      }
      RechargeRecordFragment.getListView(this.fragment).setCanLoadMore(true);
      return;
    }
    // On failure the adapter keeps its old rows while the empty view is made visible.
    RechargeRecordFragment.getListView(this.fragment).onRefreshComplete(6);
    RechargeRecordFragment.getEmptyView(this.fragment).setVisibility(View.VISIBLE);
  }
}
