/*
 * Receives the payment SDK's outcome for an order started by OrderCallback and shows a toast for
 * success, failure or cancel. Only success also calls retry on the list activity.
 */
package unnamed;

import com.zenvono.pay.inter.PayCallback;
import com.sina.weibo.sdk.utils.UIUtils;

class ZenvonoPayCallback
  implements PayCallback
{
  final OrderCallback owner;

  ZenvonoPayCallback(OrderCallback paramOrderCallback)
  {
    this.owner = paramOrderCallback;
  }

  @Override
  public void onPaySuccess(String paramString)
  {
    UIUtils.showToast(this.owner.activity, "支付提示：订单已支付成功", 0);
    this.owner.activity.retry();
  }

  @Override
  public void onPayFailure(String paramString)
  {
    UIUtils.showToast(this.owner.activity, "支付失败了", 0);
  }

  @Override
  public void onPayCancel()
  {
    UIUtils.showToast(this.owner.activity, "放弃支付", 0);
  }
}
