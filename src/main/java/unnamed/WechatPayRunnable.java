/*
 * Runs after the delay set by CreateWechatOrderCallback. If the activity is still alive, it closes
 * the loading dialog and sends the prepared PayReq through the activity's WeChat API. A destroyed
 * activity or a null API makes it do nothing.
 */
package unnamed;

import com.valnetec.coco.payment.activity.RechargeConfirmActivity;
import com.tencent.mm.sdk.modelpay.PayReq;

class WechatPayRunnable
  implements Runnable
{
  final CreateWechatOrderCallback owner;
  final PayReq payReq;

  WechatPayRunnable(CreateWechatOrderCallback paramCreateWechatOrderCallback, PayReq paramPayReq)
  {
    this.owner = paramCreateWechatOrderCallback;
    this.payReq = paramPayReq;
  }

  @Override
  public void run()
  {
    if (!this.owner.activity.isDestroyed())
    {
      if (this.owner.loadingDialog.isShowing())
        this.owner.loadingDialog.dismiss();
      // The API is fetched again for the call; a null result skips the request without an error.
      if (RechargeConfirmActivity.getWxApi(this.owner.activity) != null)
        RechargeConfirmActivity.getWxApi(this.owner.activity).sendReq(this.payReq);
    }
  }
}
