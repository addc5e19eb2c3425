package unnamed;

import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.room.dialog.RoomManageFragment;

/**
 * 限制500人
 *
 */
public class RoomLimit500ClickListener implements View.OnClickListener {
    /**
     * Holds the fragment whose select500Image and seat count this listener changes through
     * RoomManageFragment's static helpers.
     */
    final RoomManageFragment fragment;

    public RoomLimit500ClickListener(RoomManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only a change of value acts. The listener stores 500, clears the option images, marks
        // the 500 image, and then calls updateSeatCount.
        if (RoomManageFragment.getSeatCount(fragment) != 500) {
            RoomManageFragment.setSeatCount(fragment, 500);
            RoomManageFragment.clearSeatImages(fragment);
            fragment.select500Image.setImageResource(R.drawable.circle_ffb43b);
            RoomManageFragment.updateSeatCount(fragment);
        }
    }
}
