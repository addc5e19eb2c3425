/*
 * Counterpart of SeatModeOneClick: selects the no option by marking its image, clearing the yes
 * image, storing 0 and updating the seat count.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.room.dialog.RoomManageFragment;

public class SeatModeZeroClick implements View.OnClickListener
{
    final RoomManageFragment fragment;

    public SeatModeZeroClick(RoomManageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        // Runs only when the value is currently 1; any other stored value, including 0, is left
        // alone.
        if (RoomManageFragment.getChangeAllowed(fragment) == 1) {
            fragment.changeNoImage.setImageResource(R.drawable.circle_ffb43b);
            fragment.changeYesImage.setImageResource(0);
            RoomManageFragment.setChangeAllowed(fragment, 0);
            RoomManageFragment.updateSeatCount(fragment);
        }
    }
}
