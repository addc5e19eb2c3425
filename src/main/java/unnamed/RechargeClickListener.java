package unnamed;

import android.view.View;

/**
 * Opens the recharge page with "CreateFamily" as the source tag.
 */
class RechargeClickListener implements View.OnClickListener {
    final FamilyCreateResultCallback owner;

    RechargeClickListener(FamilyCreateResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NavigatorModule module = DifferenceHandler.getHandler(NavigatorModule.class);
        module.openRechargePage(owner.activity.getContext(), "CreateFamily");
    }
}
