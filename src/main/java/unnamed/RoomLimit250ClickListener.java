package unnamed;

import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.room.dialog.RoomManageFragment;

/**
 * 限制250人
 *
 */
public class RoomLimit250ClickListener implements View.OnClickListener {
    /**
     * Holds the fragment whose select250Image and seat count this listener changes through
     * RoomManageFragment's static helpers.
     */
    final RoomManageFragment fragment;

    public RoomLimit250ClickListener(RoomManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // When 250 is already set, nothing happens. Otherwise the count becomes 250,
        // clearSeatImages runs before the 250 mark is set, and updateSeatCount follows.
        if (RoomManageFragment.getSeatCount(fragment) != 250) {
            RoomManageFragment.setSeatCount(fragment, 250);
            RoomManageFragment.clearSeatImages(fragment);
            fragment.select250Image.setImageResource(R.drawable.circle_ffb43b);
            RoomManageFragment.updateSeatCount(fragment);
        }
    }
}
