/*
 * Click handler that, on each tap, starts WeChat payment for the given RechargeConfirmActivity
 * through its static startWeChatPayFor helper and keeps no other state.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.payment.activity.RechargeConfirmActivity;

public class CancelRechargeClickListener implements View.OnClickListener {

    final RechargeConfirmActivity activity;

    public CancelRechargeClickListener(RechargeConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RechargeConfirmActivity.startWeChatPayFor(activity);
    }

}
