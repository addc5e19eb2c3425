/*
 * Callback that shows the room fragment's unread badge only when the call succeeded, stats are
 * present and their level is 0; in every other case the badge is left as it is, never hidden here.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.RoomMainFragment;

public class RoomVisibilityCallback extends ResultCallback3 {
    final RoomMainFragment fragment;

    public RoomVisibilityCallback(RoomMainFragment fragment, Object context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String msg, Object data) {
        showIfAllowed(resultCode, msg, (RoomStats)data);
    }

    public void showIfAllowed(int resultCode, String msg, RoomStats roomStats) {
        if (resultCode == 0 && roomStats != null && roomStats.getLevel() == 0) {
            RoomMainFragment.getUnreadBadge(fragment).setVisibility(View.VISIBLE);
        }
    }
}
