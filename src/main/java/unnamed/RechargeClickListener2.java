/*
 * Opens the recharge page from the create-room failure dialog, using the callback's activity and
 * the label My....
 */
package unnamed;

import android.view.View;

class RechargeClickListener2 implements View.OnClickListener {

    RechargeClickListener2(CreateRoomCallback father) {
        this.owner = father;
    }

    @Override
    public void onClick(View v) {
        DifferenceHandler.getHandler(NavigatorModule.class).openRechargePage(this.owner.activity, "My...");
    }

    final CreateRoomCallback owner;
}
