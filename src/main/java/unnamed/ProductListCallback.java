package unnamed;

import com.valnetec.coco.payment.activity.RechargeListActivity;

import java.util.Map;

public class ProductListCallback extends ResultCallback3
{
  final RechargeListActivity activity;

  public ProductListCallback(RechargeListActivity paramRechargeListActivity, Object paramObject)
  {
    super(paramObject);
    this.activity = paramRechargeListActivity;
  }

  @Override
  public void onResult(int paramInt, String paramString, Object paramObject)
  {
    onHtmlResult(paramInt, paramString, (Map)paramObject);
  }

  public void onHtmlResult(int paramInt, String paramString, Map<String, Object> paramMap)
  {
    this.activity.hideLoading();
    if (paramInt == 0)
    {
      RechargeListActivity.setOrderId(this.activity, MessageUtil.getString(paramMap, "html"));
      RechargeListActivity.getWebView(this.activity).loadDataWithBaseURL("", RechargeListActivity.getOrderId(this.activity), "text/html", "UTF-8", "");
      return;
    }
    this.activity.showError();
  }
}
