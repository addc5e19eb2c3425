/*
 * Button handler for the low-diamond dialog shown by SignFillCallback. It opens the recharge page
 * from the fragment's activity with the source "SignIn"; a null view does nothing.
 */
package unnamed;

import android.view.View;

class RechargeClickListener3 implements View.OnClickListener {
    final SignFillCallback parent;

    RechargeClickListener3(SignFillCallback parent) {
        this.parent = parent;
    }

    public void onClick(View view) {
        if (view != null)
            DifferenceHandler.getHandler(NavigatorModule.class).openRechargePage(this.parent.parent.fragment.getActivity(), "SignIn");
    }
}
