package unnamed;

import android.view.View;

import com.valnetec.coco.payment.activity.RechargeConfirmActivity;

public class ConfirmRechargeClickListener implements View.OnClickListener {

    final RechargeConfirmActivity activity;

    public ConfirmRechargeClickListener(RechargeConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every confirm tap creates an Alipay order for the activity's current diamond amount.
        RechargeConfirmActivity.createAlipayOrderFor(activity, RechargeConfirmActivity.getDiamond(activity));
    }

}
