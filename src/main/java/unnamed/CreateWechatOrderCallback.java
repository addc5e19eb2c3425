package unnamed;

import com.valnetec.coco.payment.activity.RechargeConfirmActivity;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.Map;

public class CreateWechatOrderCallback extends ResultCallback3
{
  final RechargeConfirmActivity activity;
  final long startTime;
  final LoadingDialog2 loadingDialog;

  public CreateWechatOrderCallback(RechargeConfirmActivity paramRechargeConfirmActivity, Object paramObject, long paramLong, LoadingDialog2 paramLoadingDialog2)
  {
    super(paramObject);
    this.activity = paramRechargeConfirmActivity;
    this.startTime = paramLong;
    this.loadingDialog = paramLoadingDialog2;
  }

  @Override
  public void onResult(int paramInt, String paramString, Object paramObject)
  {
    onCreateOrderResult(paramInt, paramString, (Map)paramObject);
  }

  public void onCreateOrderResult(int paramInt, String paramString, Map<String, Object> paramMap)
  {
    if (paramInt == 0)
    {
      String str1 = MessageUtil.getString(paramMap, "orderid");
      RechargeConfirmActivity.setOrderId(this.activity, str1);
      Map localMap = MessageUtil.getMap(paramMap, (Object)"payparam");
      String str2 = MessageUtil.getString(localMap, "appid");
      String str3 = MessageUtil.getString(localMap, "partnerid");
      String str4 = MessageUtil.getString(localMap, "prepayid");
      String str5 = MessageUtil.getString(localMap, "noncestr");
      long l1 = MessageUtil.getLong(localMap, (Object)"timestamp");
      String str6 = MessageUtil.getString(localMap, "package");
      String str7 = MessageUtil.getString(localMap, "sign");
      PayReq localPayReq = new PayReq();
      localPayReq.appId = str2;
      localPayReq.partnerId = str3;
      localPayReq.prepayId = str4;
      localPayReq.nonceStr = str5;
      localPayReq.timeStamp = String.valueOf(l1);
      localPayReq.packageValue = str6;
      localPayReq.sign = str7;
      long l2 = System.currentTimeMillis() - this.startTime;
      // keep the loading dialog up for at least one second before starting the payment
      long l3 = (l2 >= 0L) && (l2 < 1000L) ? 1000L - l2 : 0L;
      RechargeConfirmActivity.getWxCallback(this.activity).postDelayed(new WechatPayRunnable(this, localPayReq), l3);
      return;
    }
    if ((!this.activity.isDestroyed()) && (this.loadingDialog.isShowing()))
      this.loadingDialog.dismiss();
    ToastDialogUtil.showToast(String.format("创建订单失败,%s", new Object[] { Integer.valueOf(paramInt) }));
  }
}
