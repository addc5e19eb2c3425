/*
 * Opens the recharge page with the activity of AttackResultCallback's fragment when the
 * low-diamond dialog's action is clicked.
 */
package unnamed;

import android.view.View;

class RechargeRetryClickListener implements View.OnClickListener {

    final AttackResultCallback parent;

    RechargeRetryClickListener(AttackResultCallback owner) {
        parent = owner;
    }

    @Override
    public void onClick(View v) {
        DifferenceHandler.getHandler(NavigatorModule.class).openRechargePage(parent.fragment.getActivity(), "");
    }
}
