/*
 * Event listener that ignores its payload and has the room head presenter refresh its seats.
 */
package unnamed;

class RoomResumeListener implements EventListener {
    final RoomHeadPresenter room;

    RoomResumeListener(RoomHeadPresenter roomHeadPresenter) {
        this.room = roomHeadPresenter;
    }

    public void onRoomRefresh(String eventName, IndexedValue msg) {
        this.room.refreshSeats();
    }

    @Override
    public void onEvent(String eventName, Object result) {
        onRoomRefresh(eventName, (IndexedValue) result);
    }
}
