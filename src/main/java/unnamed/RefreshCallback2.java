package unnamed;

import android.view.View;

import com.valnetec.coco.payment.fragment.RechargeRecordFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RefreshCallback2 extends ResultCallback3
{
  final RechargeRecordFragment fragment;

  public RefreshCallback2(RechargeRecordFragment paramRechargeRecordFragment, Object paramObject)
  {
    super(paramObject);
    this.fragment = paramRechargeRecordFragment;
  }

  @Override
  public void onResult(int paramInt, String paramString, Object paramObject)
  {
    onRefreshResult(paramInt, paramString, (Map)paramObject);
  }

  public void onRefreshResult(int paramInt, String paramString, Map<String, Object> paramMap)
  {
    Logger2.info(RechargeRecordFragment.getTitleText(this.fragment), "充值记录：下拉刷新返回码,code=" + paramInt);
    if (paramInt == 0)
    {
      RechargeRecordFragment.getListView(this.fragment).onRefreshComplete(5);
      RechargeRecordFragment.setQueryParams(this.fragment, MessageUtil.getMap(paramMap, (Object)"svrdata"));
      List localList = MessageUtil.getList(paramMap, "order_list");
      Logger2.info(RechargeRecordFragment.getSubtitleText(this.fragment), "充值记录：下拉刷新返回数据：list =" + localList);
      if ((localList == null) || (localList.size() == 0))
        RechargeRecordFragment.getEmptyView(this.fragment).setVisibility(View.VISIBLE);
      if ((localList != null) && (localList.size() != 0))
        RechargeRecordFragment.getEmptyView(this.fragment).setVisibility(View.INVISIBLE);
      RechargeRecordFragment.getAdapter(this.fragment).setItems(localList != null ? localList : new ArrayList());
      if ((localList == null) || (localList.size() < 20))
      {
        RechargeRecordFragment.getListView(this.fragment).setCanLoadMore(false);
        return;
      }
      RechargeRecordFragment.getListView(this.fragment).setCanLoadMore(true);
      return;
    }
    RechargeRecordFragment.getListView(this.fragment).onRefreshComplete(6);
    RechargeRecordFragment.getEmptyView(this.fragment).setVisibility(View.VISIBLE);
  }
}
