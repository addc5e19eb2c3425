/*
 * Exposes calls to JavaScript in the recharge WebView. Each call forwards to RechargeListActivity,
 * UriRouter or RechargeConfirmActivity, and the bridge holds no state beyond the activity and
 * context. JavaScript invokes these on a WebView thread rather than the main thread.
 */
package unnamed;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.valnetec.coco.payment.activity.RechargeConfirmActivity;
import com.valnetec.coco.payment.activity.RechargeListActivity;

public final class PaymentJsBridge
{
  final RechargeListActivity activity;
  private Context context;

  public PaymentJsBridge(RechargeListActivity paramRechargeListActivity, Context paramContext)
  {
    this.activity = paramRechargeListActivity;
    this.context = paramContext;
  }

  @JavascriptInterface
  public void navigate(String paramString)
  {
    UriRouter.openUrl(this.context, paramString);
  }

  @JavascriptInterface
  public void showBean(int paramInt)
  {
    RechargeListActivity.requestRecords(this.activity, this.context);
  }

  @JavascriptInterface
  public void showFill(int paramInt)
  {
    // Only 1 and 2 are recognised, setting the pending flag to true and to false; other values
    // leave it unchanged.
    if (paramInt == 1)
    {
      RechargeListActivity.setJsDisplayPending(this.activity, true);
      return;
    }
    if (paramInt == 2)
    {
      RechargeListActivity.setJsDisplayPending(this.activity, false);
      return;
    }
  }

  @JavascriptInterface
  public void sendPayInfo(int paramInt1, int paramInt2, double paramDouble)
  {
    // On the playtogether platform the activity starts payment itself with the first value;
    // elsewhere the confirm screen opens with all three values.
    if (PlatformUtils.isPlaytogetherPlatform())
    {
      RechargeListActivity.startPayment(this.activity, paramInt1);
      return;
    }
    RechargeConfirmActivity.start(this.context, paramInt1, paramInt2, paramDouble, null);
  }
}
