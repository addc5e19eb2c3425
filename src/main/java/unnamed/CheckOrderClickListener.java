/*
 * Click handler that asks the account API for the status of the activity's current order.
 * DiamondStatusCallback handles the reply, opening the success screen and dismissing the given
 * ConfirmDialog once the order is finished.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.payment.activity.RechargeConfirmActivity;

public class CheckOrderClickListener
  implements View.OnClickListener
{
  final RechargeConfirmActivity activity;
  final ConfirmDialog callback;

  public CheckOrderClickListener(RechargeConfirmActivity paramRechargeConfirmActivity, ConfirmDialog paramConfirmDialog)
  {
    this.activity = paramRechargeConfirmActivity;
    this.callback = paramConfirmDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    // The listener passes itself so the callback can reach both the activity and the dialog.
    ServiceLocator2.get(AccountApi.class).fetchAccountByName(RechargeConfirmActivity.getOrderIdFor(this.activity), new DiamondStatusCallback(this, this.activity));
  }
}
