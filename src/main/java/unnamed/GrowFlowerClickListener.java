/*
 * On click, requests flower-growing data for the user in the first seat through MainApi. A loading
 * indicator is shown first, and GrowFlowerResultCallback hides it when the answer arrives.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.RoomRadioHeadFragment;

import java.util.List;

public class GrowFlowerClickListener implements View.OnClickListener {
    final RoomRadioHeadFragment fragment;

    public GrowFlowerClickListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int timeout = ServiceLocator2.get(MainApi.class).getTimeout();
        List<SeatInfo> seatList = this.fragment.getSeatList();
        // A null or empty seat list ends the click before any request is made.
        if (seatList == null || seatList.size() <= 0) {
            return;
        }
        SeatInfo seatInfo = seatList.get(0);
        // The request starts only when the first seat's uid is positive and the timeout setting
        // equals exactly 1. Otherwise nothing is shown and no loading indicator appears.
        if (seatInfo.uid > 0) {
            int i = seatInfo.uid;
            if (timeout == 1) {
                this.fragment.showLoading("");
                ServiceLocator2.get(MainApi.class).fetchItemsById(i, new GrowFlowerResultCallback(this, this.fragment));
            }
        }
    }
}
