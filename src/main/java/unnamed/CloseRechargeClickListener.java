/*
 * Click handler that closes a RechargeConfirmActivity: it sends the activity's proxy order id to
 * AccountApi with the "direct_close" value, then finishes the activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.payment.activity.RechargeConfirmActivity;

public class CloseRechargeClickListener implements View.OnClickListener {

    final RechargeConfirmActivity activity;

    public CloseRechargeClickListener(RechargeConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 告知服务器此单关闭
        ServiceLocator2.get(AccountApi.class).updateAccountName("direct_close", RechargeConfirmActivity.getProxyOrderId(activity));
        activity.finish();
    }

}
