/*
 * Handles the reply holding the recharge page's html, hiding the loading view first. Success
 * stores the html through setOrderId and loads it into the activity's WebView; failure shows the
 * error view.
 */
package unnamed;

import com.valnetec.coco.payment.activity.RechargeListActivity;

import java.util.Map;

public class ProductListCallback extends ResultCallback3
{
  final RechargeListActivity activity;

  public ProductListCallback(RechargeListActivity activity, Object owner)
  {
    super(owner);
    this.activity = activity;
  }

  @Override
  public void onResult(int code, String msg, Object data)
  {
    onHtmlResult(code, msg, (Map)data);
  }

  public void onHtmlResult(int code, String msg, Map<String, Object> data)
  {
    this.activity.hideLoading();
    if (code == 0)
    {
      RechargeListActivity.setOrderId(this.activity, MessageUtil.getString(data, "html"));
      // The html is read back through getOrderId, so storing it has to come before the load.
      RechargeListActivity.getWebView(this.activity).loadDataWithBaseURL("", RechargeListActivity.getOrderId(this.activity), "text/html", "UTF-8", "");
      return;
    }
    this.activity.showError();
  }
}
