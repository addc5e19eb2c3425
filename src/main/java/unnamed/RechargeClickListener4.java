/*
 * Recharge action for the low-diamond dialog. It opens the recharge page from the sign-in activity
 * with the source tag "SignIn"; a null view does nothing.
 */
package unnamed;

import android.view.View;

class RechargeClickListener4 implements View.OnClickListener {
    final FillSignCallback callback;
    RechargeClickListener4(FillSignCallback callback) {
        this.callback =  callback;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            DifferenceHandler.getHandler(NavigatorModule.class).openRechargePage(callback.clickListener.activity.getActivity(), "SignIn");
        }
    }
}
