/*
 * Selects ten seats by storing 10, clearing the seat option images, highlighting the ten option
 * and updating the seat count.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.room.dialog.RoomManageFragment;

public class SeatModeTenClick implements View.OnClickListener
{
    final RoomManageFragment fragment;

    public SeatModeTenClick(RoomManageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        // Reselecting ten is a no-op, so the images and the count are only touched when the value
        // actually changes.
        if (RoomManageFragment.getSeatCount(fragment) != 10) {
            RoomManageFragment.setSeatCount(fragment, 10);
            RoomManageFragment.clearSeatImages(fragment);
            fragment.select10Image.setImageResource(R.drawable.circle_ffb43b);
            RoomManageFragment.updateSeatCount(fragment);
        }
    }
}
