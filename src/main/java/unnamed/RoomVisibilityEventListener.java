package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.RoomMainFragment;

/**
 * Shows or hides the fragment's hot entry view according to the Integer payload of an event.
 */
public class RoomVisibilityEventListener implements EventListener {
    final RoomMainFragment fragment;

    public RoomVisibilityEventListener(RoomMainFragment roomMainFragment) {
        this.fragment = roomMainFragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        handleVisibility(type, (Integer) data);
    }

    public void handleVisibility(String type, Integer num) {
        // Only exactly 1 shows the view; 0, 2 or any other value sets it to GONE. A null payload
        // throws when it is unboxed.
        if (num.intValue() == 1) {
            RoomMainFragment.getHotEntry(this.fragment).setVisibility(View.VISIBLE);
        } else {
            RoomMainFragment.getHotEntry(this.fragment).setVisibility(View.GONE);
        }
    }
}
