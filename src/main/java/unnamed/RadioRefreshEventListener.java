/*
 * Refreshes every seat of the radio head fragment whenever its event fires. The IndexedValue
 * payload is cast but not read.
 */
package unnamed;

import com.valnetec.common.room.RoomRadioHeadFragment;

public class RadioRefreshEventListener implements EventListener {
    final RoomRadioHeadFragment fragment;

    public RadioRefreshEventListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        onRadioRefreshEvent(type, (IndexedValue) data);
    }

    public void onRadioRefreshEvent(String type, IndexedValue indexedValue) {
        this.fragment.refreshAllSeats();
    }
}
