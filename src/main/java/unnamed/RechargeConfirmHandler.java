/*
 * Message handler for the confirm activity. Its hasTarget accepts the activity only when it is
 * non-null and not destroyed. Message 100 is the delayed check RechargePayResultListener schedules
 * after a reported success, and 101 carries the Alipay result string from AlipayPayThread. Other
 * message codes are dropped.
 */
package unnamed;

import android.os.Message;

import com.valnetec.coco.payment.activity.RechargeConfirmActivity;

public class RechargeConfirmHandler extends WeakHandler<RechargeConfirmActivity>
{
  public RechargeConfirmHandler(RechargeConfirmActivity paramRechargeConfirmActivity)
  {
    super(paramRechargeConfirmActivity);
  }

  @Override
  public boolean hasTarget(RechargeConfirmActivity paramRechargeConfirmActivity)
  {
    // A destroyed activity fails this test even though the reference is still non-null.
    return (paramRechargeConfirmActivity != null) && (!paramRechargeConfirmActivity.isDestroyed());
  }

  @Override
  protected void onMessage(RechargeConfirmActivity paramRechargeConfirmActivity, Message paramMessage)
  {
    switch (paramMessage.what)
    {
    // Whether the refresh dialog appears depends on isPayingAllowed at the moment the delayed
    // message arrives.
    case 100:
      // delayed check after the app reported a successful payment
      if (RechargeConfirmActivity.isPayingAllowed(paramRechargeConfirmActivity))
        RechargeConfirmActivity.showRefreshDialogFor(paramRechargeConfirmActivity);
      break;
    case 101:
      // result string returned by the Alipay SDK
      if ((paramMessage.obj != null) && ((paramMessage.obj instanceof String)))
        RechargeConfirmActivity.handleAlipayResultFor(paramRechargeConfirmActivity, paramMessage.obj.toString());
      break;
    default:
      break;
    }
  }
}
