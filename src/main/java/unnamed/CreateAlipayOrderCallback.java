package unnamed;

import com.valnetec.coco.payment.activity.RechargeConfirmActivity;

import java.util.Map;

public class CreateAlipayOrderCallback extends ResultCallback3
{
  final RechargeConfirmActivity activity;

  public CreateAlipayOrderCallback(RechargeConfirmActivity paramRechargeConfirmActivity, Object paramObject)
  {
    super(paramObject);
    this.activity = paramRechargeConfirmActivity;
  }

  @Override
  public void onResult(int paramInt, String paramString, Object paramObject)
  {
    onCreateOrderResult(paramInt, paramString, (Map)paramObject);
  }

  public void onCreateOrderResult(int paramInt, String paramString, Map<String, Object> paramMap)
  {
    ToastDialogUtil.dismissLoading();
    if (paramInt == 0)
    {
      String str1 = MessageUtil.getString(paramMap, "orderid");
      RechargeConfirmActivity.setOrderId(this.activity, str1);
      String str2 = MessageUtil.getString(MessageUtil.getMap(paramMap, (Object)"payparam"), "orderinfo");
      new AlipayPayThread(this, str2).start();
      return;
    }
    ToastDialogUtil.showToast(String.format("创建订单失败,%s", new Object[] { Integer.valueOf(paramInt) }));
  }
}
