/*
 * Selects the yes option of the change-allowed choice: it marks the yes image, clears the no
 * image, stores 1 and recalculates the seat count.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.room.dialog.RoomManageFragment;

public class SeatModeOneClick implements View.OnClickListener
{
    final RoomManageFragment fragment;

    public SeatModeOneClick(RoomManageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        // Clicking when the value is already 1 does nothing, so updateSeatCount runs only on a
        // real change.
        if (RoomManageFragment.getChangeAllowed(fragment) != 1) {
            fragment.changeYesImage.setImageResource(R.drawable.circle_ffb43b);
            fragment.changeNoImage.setImageResource(0);
            RoomManageFragment.setChangeAllowed(fragment, 1);
            RoomManageFragment.updateSeatCount(fragment);
        }
    }
}
