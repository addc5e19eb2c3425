/*
 * Handles a reply carrying a url, hiding the loading view first. Success stores the url through
 * setOrderId and opens it in WebViewActivity with the given context; failure shows the error view.
 */
package unnamed;

import android.content.Context;

import com.valnetec.coco.payment.activity.RechargeListActivity;
import com.valnetec.common.activity.WebViewActivity;

import java.util.Map;

public class WebUrlCallback extends ResultCallback3
{
  final RechargeListActivity activity;
  final Context context;

  public WebUrlCallback(RechargeListActivity activity, Object owner, Context context)
  {
    super(owner);
    this.activity = activity;
    this.context = context;
  }

  @Override
  public void onResult(int code, String msg, Object data)
  {
    onWebUrlResult(code, msg, (Map)data);
  }

  public void onWebUrlResult(int code, String msg, Map<String, Object> data)
  {
    this.activity.hideLoading();
    if (code == 0)
    {
      RechargeListActivity.setOrderId(this.activity, MessageUtil.getString(data, "url"));
      // The url is read back through getOrderId, so it must be stored on the line before.
      WebViewActivity.launch(this.context, RechargeListActivity.getOrderId(this.activity));
      return;
    }
    this.activity.showError();
  }
}
