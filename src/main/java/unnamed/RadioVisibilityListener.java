/*
 * Sets the fragment's follow state from a Boolean event payload: true gives 8 and false gives 0.
 * These are the same two values FollowResultCallback and UnfollowResultCallback set after
 * following and unfollowing.
 */
package unnamed;

import com.valnetec.common.room.RoomRadioHeadFragment;

public class RadioVisibilityListener implements EventListener {
    final RoomRadioHeadFragment fragment;

    public RadioVisibilityListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        onVisibilityEvent(type, (IndexedValue) data);
    }

    public void onVisibilityEvent(String type, IndexedValue indexedValue) {
        // The payload's value must be a non-null Boolean, since it is unboxed directly.
        if (((Boolean) indexedValue.value).booleanValue()) {
            RoomRadioHeadFragment.setFollowStateOf(this.fragment, 8);
        } else {
            RoomRadioHeadFragment.setFollowStateOf(this.fragment, 0);
        }
    }
}
