package unnamed;

import android.view.View;

import com.valnetec.coco.payment.activity.RechargeConfirmActivity;

/**
 * The confirm screen's refresh button: asks whether the payment was completed on the third-party
 * platform, with a button that checks the order.
 */
public class RefreshButtonClickListener implements View.OnClickListener {
    final RechargeConfirmActivity activity;

    public RefreshButtonClickListener(RechargeConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RechargeConfirmActivity.showRefreshDialogFor(activity);
    }
}
