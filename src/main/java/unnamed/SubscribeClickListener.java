/*
 * On click, when the feature check passes, posts the subscribe-button event through EventManager.
 * The IndexedValue sent holds index 0 and the opposite of the subscribe text's selected state.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.RoomHeadBaseFragment;
import com.valnetec.common.room.RoomRadioHeadFragment;

public class SubscribeClickListener implements View.OnClickListener {
    final RoomRadioHeadFragment fragment;

    public SubscribeClickListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (RoomHeadBaseFragment.isFeatureEnabled()) {
            // The value is inverted to match SubscribeStateListener, which sets selected to the
            // opposite of the event value. For example, an unselected text posts true.
            IndexedValue indexedValue = new IndexedValue(0, Boolean.valueOf(!RoomRadioHeadFragment.getSubscribeText(this.fragment).isSelected()));
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_SDK_VOICE_ROOM_SUBSCRIBE_BUTTON_CLICK", indexedValue);
        }
    }
}
