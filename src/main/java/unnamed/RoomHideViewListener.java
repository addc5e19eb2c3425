/*
 * Event listener that hides the room fragment's unread badge on any event, without reading the
 * event name or data.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.RoomMainFragment;

public class RoomHideViewListener implements EventListener {
    final RoomMainFragment fragment;

    public RoomHideViewListener(RoomMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String event, Object data) {
        RoomMainFragment.getUnreadBadge(fragment).setVisibility(View.GONE);
    }
}
