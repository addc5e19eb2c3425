package unnamed;

import android.view.View;

class RoomRefreshListener implements EventListener {
    final RoomActivity room;

    RoomRefreshListener(RoomActivity room) {
        this.room = room;
    }

    @Override
    public void onEvent(String key, Object value) {
        // Ignores the event unless the room is on screen.
        if (room.getRootView().getVisibility() == View.VISIBLE) {
            room.refreshSeats();
        }
    }
}
