/*
 * Runnable that resets the room's photo picker each time it runs.
 */
package unnamed;

class RoomPanelRefreshTask implements Runnable {
    final RoomActivity room;

    RoomPanelRefreshTask(RoomActivity room) {
        this.room = room;
    }

    @Override
    public void run() {
        room.photoPicker.reset();
    }
}
