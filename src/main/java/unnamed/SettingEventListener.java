/*
 * Refreshes a VRIdentitySettingFragment's counts when a room update event arrives.
 */
package unnamed;

import com.valnetec.common.room.VRIdentitySettingFragment;

public class SettingEventListener implements EventListener {

    final VRIdentitySettingFragment fragment;

    public SettingEventListener(VRIdentitySettingFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        onRoomUpdated(eventName, (IndexedValue) data);
    }

    public void onRoomUpdated(String event, IndexedValue indexedValue) {
            // Counts are first updated from current data, then a new load is started; the event
            // payload is not read.
            VRIdentitySettingFragment.updateCounts(fragment);
            VRIdentitySettingFragment.loadCounts(fragment);
    }

}
