/*
 * Refreshes every seat in the radio head fragment when its event fires, ignoring the event name
 * and the IndexedValue payload.
 */
package unnamed;

import com.valnetec.common.room.RoomRadioHeadFragment;

public class SeatRefreshEventListener implements EventListener {
    final RoomRadioHeadFragment fragment;

    public SeatRefreshEventListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String e, Object data) {
        onSeatRefreshEvent(e, (IndexedValue) data);
    }

    public void onSeatRefreshEvent(String e, IndexedValue iv) {
        fragment.refreshAllSeats();
    }
}
