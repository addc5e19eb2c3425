/*
 * Runs the blocking Alipay PayTask call on its own thread. It hands the SDK's result string to the
 * confirm activity's handler as message 101, where RechargeConfirmHandler passes it on.
 */
package unnamed;

import com.alipay.sdk.app.PayTask;
import com.valnetec.coco.payment.activity.RechargeConfirmActivity;

class AlipayPayThread extends Thread
{
  final CreateAlipayOrderCallback owner;
  final String orderInfo;

  AlipayPayThread(CreateAlipayOrderCallback paramCreateAlipayOrderCallback, String paramString)
  {
    this.owner = paramCreateAlipayOrderCallback;
    this.orderInfo = paramString;
  }

  @Override
  public void run()
  {
    super.run();
    String str = new PayTask(this.owner.activity).pay(this.orderInfo, true);
    // Message code 101 is the one RechargeConfirmHandler reads as an Alipay result, and sending
    // through the handler brings the result back to that handler's thread.
    RechargeConfirmActivity.getWxCallback(this.owner.activity).obtainMessage(101, str).sendToTarget();
  }
}
