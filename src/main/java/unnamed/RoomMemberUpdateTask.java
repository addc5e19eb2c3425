/*
 * Runnable posted to the room's handler. When it runs, it passes the member list it was created
 * with to the room's onRoomMemberChanged.
 */
package unnamed;

import java.util.List;

class RoomMemberUpdateTask implements Runnable {
    final RoomMemberChangeListener listener;
    final List members;

    RoomMemberUpdateTask(RoomMemberChangeListener listener, List members) {
        this.listener = listener;
        this.members = members;
    }

    @Override
    public void run() {
        listener.room.onRoomMemberChanged(members);
    }
}
