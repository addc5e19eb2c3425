/*
 * Handles the server reply to a WeChat order request by copying the payparam fields into a PayReq.
 * It posts a WechatPayRunnable to the activity's handler, and that runnable sends the PayReq
 * through the WeChat API. startTime marks when the loading dialog appeared, and the post is
 * delayed so the dialog stays up at least one second. On a nonzero code the dialog is closed, if
 * the activity is alive, and the code is toasted.
 */
package unnamed;

import com.valnetec.coco.payment.activity.RechargeConfirmActivity;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.Map;

public class CreateWechatOrderCallback extends ResultCallback3
{
  final RechargeConfirmActivity activity;
  final long startTime;
  final LoadingDialog2 loadingDialog;

  public CreateWechatOrderCallback(RechargeConfirmActivity activity, Object owner, long startTime, LoadingDialog2 loadingDialog)
  {
    super(owner);
    this.activity = activity;
    this.startTime = startTime;
    this.loadingDialog = loadingDialog;
  }

  @Override
  public void onResult(int code, String msg, Object data)
  {
    onCreateOrderResult(code, msg, (Map)data);
  }

  public void onCreateOrderResult(int code, String msg, Map<String, Object> result)
  {
    if (code == 0)
    {
      String orderId = MessageUtil.getString(result, "orderid");
      RechargeConfirmActivity.setOrderId(this.activity, orderId);
      Map payParams = MessageUtil.getMap(result, (Object)"payparam");
      String appId = MessageUtil.getString(payParams, "appid");
      String partnerId = MessageUtil.getString(payParams, "partnerid");
      String prepayId = MessageUtil.getString(payParams, "prepayid");
      String nonceStr = MessageUtil.getString(payParams, "noncestr");
      // The timestamp is read as a number and turned into text later, since PayReq holds it as a
      // string.
      long timeStamp = MessageUtil.getLong(payParams, (Object)"timestamp");
      String packageValue = MessageUtil.getString(payParams, "package");
      String sign = MessageUtil.getString(payParams, "sign");
      PayReq payReq = new PayReq();
      payReq.appId = appId;
      payReq.partnerId = partnerId;
      payReq.prepayId = prepayId;
      payReq.nonceStr = nonceStr;
      payReq.timeStamp = String.valueOf(timeStamp);
      payReq.packageValue = packageValue;
      payReq.sign = sign;
      // Example: 300 ms elapsed gives a delay of 700, and 1500 ms gives 0. A negative elapsed, as
      // after a clock change, also gives 0, so the post is never pushed out.
      long elapsed = System.currentTimeMillis() - this.startTime;
      // keep the loading dialog up for at least one second before starting the payment
      long delay = (elapsed >= 0L) && (elapsed < 1000L) ? 1000L - elapsed : 0L;
      // The runnable rechecks the activity because it may be destroyed while the post waits.
      RechargeConfirmActivity.getWxCallback(this.activity).postDelayed(new WechatPayRunnable(this, payReq), delay);
      return;
    }
    // isDestroyed is tested first so the dialog of a finished activity is not touched.
    if ((!this.activity.isDestroyed()) && (this.loadingDialog.isShowing()))
      this.loadingDialog.dismiss();
    ToastDialogUtil.showToast(String.format("创建订单失败,%s", new Object[] { Integer.valueOf(code) }));
  }
}
