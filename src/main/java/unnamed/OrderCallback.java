/*
 * Handles the reply to an order request from RechargeListActivity. On code 0 with a non-empty
 * payparam.notify_url, it builds an OrderInfo and calls anFanPay on the activity's pay SDK. A
 * ZenvonoPayCallback reports the outcome of that call. A success without notify_url does nothing,
 * and a nonzero code toasts the code.
 */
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

  public OrderCallback(RechargeListActivity activity, Object owner)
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
    if (code == 0)
    {
      String orderId = MessageUtil.getString(result, "orderid");
      int feeTotal = MessageUtil.getInt(result, "fee_total");
      int diamonds = MessageUtil.getInt(result, "diamond");
      String notifyUrl = MessageUtil.getString(MessageUtil.getMap(result, (Object)"payparam"), "notify_url");
      if (!TextUtils.isEmpty(notifyUrl))
      {
        DecimalFormat priceFormat = new DecimalFormat("0.00");
        // fee_total is in hundredths, so 1990 divides to 19.9 and formats as 19.90. The goods name
        // and description both carry the diamond count.
        OrderInfo orderInfo = new OrderInfo(orderId, priceFormat.format(feeTotal / 100.0F), diamonds + "钻石", "为示例应用充值" + diamonds + "钻石");
        Log.e("接入anfeng", orderInfo.getOrderId() + ">" + orderInfo.getPayAmount() + ">" + orderInfo.getGoodsName() + ">" + orderInfo.getGoodsDesc());
        RechargeListActivity.getPaySdk(this.activity).anFanPay(this.activity, orderInfo, notifyUrl, new ZenvonoPayCallback(this));
      }
      return;
    }
    ToastDialogUtil.showToast(String.format("创建订单失败,%s", new Object[] { Integer.valueOf(code) }));
  }
}
