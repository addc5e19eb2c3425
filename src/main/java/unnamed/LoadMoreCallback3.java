package unnamed;

import com.valnetec.coco.payment.fragment.RechargeRecordFragment;

import java.util.List;
import java.util.Map;

public class LoadMoreCallback3 extends ResultCallback3
{
  final RechargeRecordFragment fragment;

  public LoadMoreCallback3(RechargeRecordFragment paramRechargeRecordFragment, Object paramObject)
  {
    super(paramObject);
    this.fragment = paramRechargeRecordFragment;
  }

  @Override
  public void onResult(int paramInt, String paramString, Object paramObject)
  {
    onLoadMoreResult(paramInt, paramString, (Map)paramObject);
  }

  public void onLoadMoreResult(int paramInt, String paramString, Map<String, Object> paramMap)
  {
    Logger2.info(RechargeRecordFragment.getFooterText(this.fragment), "翻页刷新返回数据!");
    if (paramInt == 0)
    {
      RechargeRecordFragment.setQueryParams(this.fragment, MessageUtil.getMap(paramMap, (Object)"svrdata"));
      List localList = MessageUtil.getList(paramMap, "order_list");
      if ((localList == null) || (localList.size() == 0))
      {
        RechargeRecordFragment.getListView(this.fragment).onLoadMoreComplete(8);
        return;
      }
      RechargeRecordFragment.getListView(this.fragment).onLoadMoreComplete(7);
      RechargeRecordFragment.getAdapter(this.fragment).appendItems(localList);
      return;
    }
    RechargeRecordFragment.getListView(this.fragment).onLoadMoreComplete(9);
  }
}
