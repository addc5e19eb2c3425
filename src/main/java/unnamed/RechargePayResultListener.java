/*
 * Listens for the result the payment app reports. Success shows a loading message and schedules
 * message 100 ten seconds later. Code -1 shows a cancel notice, -2 the refresh dialog, -3 a
 * failure dialog, and -4 a notice that Alipay is not installed. Any other code does nothing beyond
 * the log line.
 */
package unnamed;

import android.content.Context;

import com.valnetec.coco.payment.activity.RechargeConfirmActivity;

public class RechargePayResultListener
  implements EventListener
{
  final RechargeConfirmActivity activity;

  public RechargePayResultListener(RechargeConfirmActivity paramRechargeConfirmActivity)
  {
    this.activity = paramRechargeConfirmActivity;
  }

  @Override
  public void onEvent(String paramString, Object paramObject)
  {
    handlePayResult(paramString, (PaymentResultEvent)paramObject);
  }

  public void handlePayResult(String paramString, PaymentResultEvent paramPaymentResultEvent)
  {
    Logger2.info("RechargeConfirmActivity", "payAppResult : " + paramPaymentResultEvent.code + " orderId = " + RechargeConfirmActivity.getOrderIdFor(this.activity));
    if (paramPaymentResultEvent.code == 0)
    {
      this.activity.showLoading("正在获取订单");
      // Removing the pending message first means a repeated success restarts the 10000 ms wait
      // instead of stacking several checks.
      RechargeConfirmActivity.getWxCallback(this.activity).removeMessages(100);
      RechargeConfirmActivity.getWxCallback(this.activity).sendEmptyMessageDelayed(100, 10000L);
      return;
    }
    if (paramPaymentResultEvent.code == -1)
    {
      ToastDialogUtil.showTextMessageDialog(this.activity, "提示", "已取消支付");
      return;
    }
    if (paramPaymentResultEvent.code == -2)
    {
      RechargeConfirmActivity.showRefreshDialogFor(this.activity);
      return;
    }
    if (paramPaymentResultEvent.code == -3)
    {
      ToastDialogUtil.showMessageDialog((Context)this.activity, "支付失败");
      return;
    }
    if (paramPaymentResultEvent.code == -4)
      ToastDialogUtil.showTextMessageDialog(this.activity, "提示", "你还没安装支付宝，请选其他充值方式").setButtonTexts("", "关闭");
  }
}
