/*
 * Callback that sets the hot entry's visibility from an integer reply: on success 0 shows it and 1
 * hides it. A failed call or any other value leaves it unchanged.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.RoomMainFragment;

public class RoomVisibilityStateCallback extends ResultCallback3 {
    final RoomMainFragment fragment;

    public RoomVisibilityStateCallback(RoomMainFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        applyVisibility(code, msg, (Integer)data);
    }

    public void applyVisibility(int i, String s, Integer integer) {
        if (i == 0) {
            if (integer == 0) {
                RoomMainFragment.getHotEntry(fragment).setVisibility(View.VISIBLE);
            } else if (integer == 1) {
                // GONE also removes the entry from layout, so surrounding views close the gap.
                RoomMainFragment.getHotEntry(fragment).setVisibility(View.GONE);
            }
        }
    }
}
