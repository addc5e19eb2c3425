package unnamed;

import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.room.dialog.RoomManageFragment;

/**
 * 限制50人
 *
 */
public class RoomLimit50ClickListener implements View.OnClickListener {
    /**
     * Holds the fragment whose select50Image and seat count this listener changes through
     * RoomManageFragment's static helpers.
     */
    final RoomManageFragment fragment;

    public RoomLimit50ClickListener(RoomManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A repeated tap on 50 is ignored. Otherwise it stores 50, clears the marks, marks 50, and
        // then calls updateSeatCount.
        if (RoomManageFragment.getSeatCount(fragment) != 50) {
            RoomManageFragment.setSeatCount(fragment, 50);
            RoomManageFragment.clearSeatImages(fragment);
            fragment.select50Image.setImageResource(R.drawable.circle_ffb43b);
            RoomManageFragment.updateSeatCount(fragment);
        }
    }
}
