/*
 * Listens for the payment service's result, and only code 0 acts. It hides the loading indicator
 * when paying is allowed, opens RechargeSuccessActivity with the totals from PayDetail, and
 * finishes the confirm activity. Other codes are logged and otherwise ignored.
 */
package unnamed;

import com.valnetec.coco.payment.activity.RechargeConfirmActivity;
import com.valnetec.coco.payment.activity.RechargeSuccessActivity;

public class PayServiceResultListener
  implements EventListener
{
  final RechargeConfirmActivity activity;

  public PayServiceResultListener(RechargeConfirmActivity paramRechargeConfirmActivity)
  {
    this.activity = paramRechargeConfirmActivity;
  }

  @Override
  public void onEvent(String paramString, Object paramObject)
  {
    handlePayServiceResult(paramString, (PaymentResultEvent)paramObject);
  }

  public void handlePayServiceResult(String paramString, PaymentResultEvent paramPaymentResultEvent)
  {
    int i = 0;
    Logger2.info("RechargeConfirmActivity", "payServiceResult,params.code = " + paramPaymentResultEvent.code + " orderId = " + RechargeConfirmActivity.getOrderIdFor(this.activity));
    int j = 0;
    int k = 0;
    String str = null;
    if (paramPaymentResultEvent.code == 0)
    {
      if (RechargeConfirmActivity.isPayingAllowed(this.activity))
        this.activity.hideLoading();
      PayDetail localPayDetail = paramPaymentResultEvent.detail;
      // Without a detail the success screen still opens, with zero counts and a null promotion
      // url.
      if (localPayDetail != null)
      {
        j = localPayDetail.getTotalDiamondCnt();
        i = localPayDetail.getDeltaDiamondCnt();
        k = localPayDetail.getFeeCash();
        str = localPayDetail.getPromotionUrl();
      }
      // The arguments go in as total, delta, cash and url, which the locals j, i, k and str hold
      // in that order.
      RechargeSuccessActivity.start(this.activity, j, i, k, str);
      // Finishing means the confirm screen is not left beneath the success screen.
      this.activity.finish();
    }
  }
}
