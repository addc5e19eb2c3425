package unnamed;

import android.content.Context;

import com.valnetec.coco.payment.activity.RechargeListActivity;
import com.valnetec.common.activity.WebViewActivity;

import java.util.Map;

public class WebUrlCallback extends ResultCallback3
{
  final RechargeListActivity activity;
  final Context context;

  public WebUrlCallback(RechargeListActivity paramRechargeListActivity, Object paramObject, Context paramContext)
  {
    super(paramObject);
    this.activity = paramRechargeListActivity;
    this.context = paramContext;
  }

  @Override
  public void onResult(int paramInt, String paramString, Object paramObject)
  {
    onWebUrlResult(paramInt, paramString, (Map)paramObject);
  }

  public void onWebUrlResult(int paramInt, String paramString, Map<String, Object> paramMap)
  {
    this.activity.hideLoading();
    if (paramInt == 0)
    {
      RechargeListActivity.setOrderId(this.activity, MessageUtil.getString(paramMap, "url"));
      WebViewActivity.launch(this.context, RechargeListActivity.getOrderId(this.activity));
      return;
    }
    this.activity.showError();
  }
}
