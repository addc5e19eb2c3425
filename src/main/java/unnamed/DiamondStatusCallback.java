/*
 * Handles the order-status reply for CheckOrderClickListener. Only a code 0 reply whose status is
 * FINISHED opens RechargeSuccessActivity with the total, delta and cash figures and dismisses the
 * confirm dialog. Any other status or code just logs, and the dialog stays open so the user can
 * check again.
 */
package unnamed;

import com.valnetec.coco.payment.activity.RechargeConfirmActivity;
import com.valnetec.coco.payment.activity.RechargeSuccessActivity;

import java.util.Map;

class DiamondStatusCallback extends ResultCallback3
{
  final CheckOrderClickListener parent;

  DiamondStatusCallback(CheckOrderClickListener paramCheckOrderClickListener, Object paramObject)
  {
    super(paramObject);
    this.parent = paramCheckOrderClickListener;
  }

  @Override
  public void onResult(int paramInt, String paramString, Object paramObject)
  {
    onDiamondStatusResult(paramInt, paramString, (Map)paramObject);
  }

  public void onDiamondStatusResult(int paramInt, String paramString, Map<String, Object> paramMap)
  {
    if (paramInt == 0)
    {
      String str = (String)paramMap.get("status");
      Logger2.info("RechargeConfirmActivity", "getDiamondStatus status = " + str + " orderId = " + RechargeConfirmActivity.getOrderIdFor(this.parent.activity));
      if ("FINISHED".equals(str))
      {
        // Each of the three keys must be present and hold an Integer, since the values are cast
        // and unboxed directly.
        int i = ((Integer)paramMap.get("total_diamonds")).intValue(); // as PaymentManager stores it
        int j = ((Integer)paramMap.get("delta_diamond")).intValue();
        int k = ((Integer)paramMap.get("fee_cash")).intValue();
        // The promotion url argument is null here; PayServiceResultListener is the path that
        // supplies one from PayDetail.
        RechargeSuccessActivity.start(this.parent.activity, i, j, k, null);
        this.parent.callback.dismiss();
      }
    }
  }
}
