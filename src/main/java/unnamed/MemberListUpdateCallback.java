/*
 * Receives the selected photo paths, passes a fresh copy of them to the room, then closes the
 * grid.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class MemberListUpdateCallback implements PhotoSelectionListener {
    final RoomActivity room;

    MemberListUpdateCallback(RoomActivity room) {
        this.room = room;
    }

    @Override
    public void onPhotosSelected(List<String> photos) {
        // Because of this copy, the list given to the room is independent of the caller's list.
        List<String> list = new ArrayList<String>();
        list.addAll(photos);
        room.onSelectPhotos(list);
        room.dismissGrid();
    }
}
