/*
 * Opens the energy bar users list just under the energy bar when a type-1 bar is clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.EnergyBarUsersFragment;
import com.valnetec.common.rooms.head.BaseRadioRoomHeadView;

public class EnergyBarClickListener implements View.OnClickListener {
    final BaseRadioRoomHeadView headView;

    public EnergyBarClickListener(BaseRadioRoomHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View v) {
        // Other bar types ignore the click.
        if (BaseRadioRoomHeadView.getEnergyBar(this.headView).getBarType() == 1) {
            int[] location = new int[2];
            BaseRadioRoomHeadView.getEnergyBar(this.headView).getLocationOnScreen(location);
            // The third argument is the bar's bottom edge on screen: a top of 300 plus a measured
            // height of 40 gives 340.
            EnergyBarUsersFragment.newInstance(this.headView.getPresenter().getSeatCount(), 0, location[1] + BaseRadioRoomHeadView.getEnergyBar(this.headView).getMeasuredHeight()).show(this.headView.getActivity().getSupportFragmentManager(), "EnergyBarUsersFragment");
        }
    }
}
