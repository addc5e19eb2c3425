/*
 * Runnable posted by RoomUserListListener that hands the speaking-id list to the fragment's
 * updateSpeakingState.
 */
package unnamed;

import java.util.List;

class UserListUpdateTask implements Runnable {
    final RoomUserListListener owner;
    final List list;

    UserListUpdateTask(RoomUserListListener roomUserListListener, List list) {
        this.owner = roomUserListListener;
        this.list = list;
    }

    public void run() {
        this.owner.fragment.updateSpeakingState(this.list);
    }
}
