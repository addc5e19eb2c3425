package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.zenvono.pay.entity.OrderInfo;
import com.valnetec.coco.payment.activity.RechargeListActivity;

import java.text.DecimalFormat;
import java.util.Map;

public class OrderCallback extends ResultCallback3
{
  final RechargeListActivity activity;

  public OrderCallback(RechargeListActivity paramRechargeListActivity, Object paramObject)
  {
    super(paramObject);
    this.activity = paramRechargeListActivity;
  }

  @Override
  public void onResult(int paramInt, String paramString, Object paramObject)
  {
    onCreateOrderResult(paramInt, paramString, (Map)paramObject);
  }

  public void onCreateOrderResult(int paramInt1, String paramString, Map<String, Object> paramMap)
  {
    if (paramInt1 == 0)
    {
      String str1 = MessageUtil.getString(paramMap, "orderid");
      int i = MessageUtil.getInt(paramMap, "fee_total");
      int j = MessageUtil.getInt(paramMap, "diamond");
      String str2 = MessageUtil.getString(MessageUtil.getMap(paramMap, (Object)"payparam"), "notify_url");
      if (!TextUtils.isEmpty(str2))
      {
        DecimalFormat localDecimalFormat = new DecimalFormat("0.00");
        OrderInfo localOrderInfo = new OrderInfo(str1, localDecimalFormat.format(i / 100.0F), j + "钻石", "为示例应用充值" + j + "钻石");
        Log.e("接入anfeng", localOrderInfo.getOrderId() + ">" + localOrderInfo.getPayAmount() + ">" + localOrderInfo.getGoodsName() + ">" + localOrderInfo.getGoodsDesc());
        RechargeListActivity.getPaySdk(this.activity).anFanPay(this.activity, localOrderInfo, str2, new ZenvonoPayCallback(this));
      }
      return;
    }
    ToastDialogUtil.showToast(String.format("创建订单失败,%s", new Object[] { Integer.valueOf(paramInt1) }));
  }
}
