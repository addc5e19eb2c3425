/*
 * Receives the updated member id list and posts it to the room's handler, so that
 * onRoomMemberChanged runs there through RoomMemberUpdateTask.
 */
package unnamed;

import java.util.List;

class RoomMemberChangeListener implements IdListCallback {
    final RoomActivity room;

    RoomMemberChangeListener(RoomActivity room) {
        this.room = room;
    }

    @Override
    public void accept(List<Integer> members) {
        room.handler.post(new RoomMemberUpdateTask(this, members));
    }
}
