package unnamed;

import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.room.dialog.RoomManageFragment;

/**
 * 限制1000人
 *
 */
public class RoomLimit1000ClickListener implements View.OnClickListener {
    /**
     * Read only for its select1000Image and as the argument to RoomManageFragment's static
     * seat-count helpers.
     */
    final RoomManageFragment fragment;

    public RoomLimit1000ClickListener(RoomManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Tapping the option already chosen does nothing. Otherwise the listener stores 1000,
        // calls clearSeatImages, marks only the 1000 image, and then calls updateSeatCount.
        if (RoomManageFragment.getSeatCount(fragment) != 1000) {
            RoomManageFragment.setSeatCount(fragment, 1000);
            RoomManageFragment.clearSeatImages(fragment);
            fragment.select1000Image.setImageResource(R.drawable.circle_ffb43b);
            RoomManageFragment.updateSeatCount(fragment);
        }
    }
}
