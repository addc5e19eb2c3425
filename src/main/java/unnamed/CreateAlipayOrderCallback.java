/*
 * Handles the server reply to an Alipay order request, dismissing the loading indicator first in
 * every case. Code 0 records the order id on the activity and starts AlipayPayThread with
 * payparam.orderinfo; any other code toasts the failure code.
 */
package unnamed;

import com.valnetec.coco.payment.activity.RechargeConfirmActivity;

import java.util.Map;

public class CreateAlipayOrderCallback extends ResultCallback3
{
  final RechargeConfirmActivity activity;

  public CreateAlipayOrderCallback(RechargeConfirmActivity activity, Object owner)
  {
    super(owner);
    this.activity = activity;
  }

  @Override
  public void onResult(int code, String msg, Object data)
  {
    onCreateOrderResult(code, msg, (Map)data);
  }

  public void onCreateOrderResult(int code, String msg, Map<String, Object> result)
  {
    ToastDialogUtil.dismissLoading();
    if (code == 0)
    {
      String orderId = MessageUtil.getString(result, "orderid");
      // The id is stored before payment starts because later status checks and log lines read it
      // back through getOrderIdFor.
      RechargeConfirmActivity.setOrderId(this.activity, orderId);
      String orderInfo = MessageUtil.getString(MessageUtil.getMap(result, (Object)"payparam"), "orderinfo");
      new AlipayPayThread(this, orderInfo).start();
      return;
    }
    ToastDialogUtil.showToast(String.format("创建订单失败,%s", new Object[] { Integer.valueOf(code) }));
  }
}
