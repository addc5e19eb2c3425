/*
 * Receives a list of speaking user ids and posts a UserListUpdateTask to the activity's UI thread,
 * where the fragment updates its speaking state.
 */
package unnamed;

import com.valnetec.common.room.RoomHeadBaseFragment;

import java.util.List;

public class RoomUserListListener implements IdListCallback {
    final RoomHeadBaseFragment fragment;

    public RoomUserListListener(RoomHeadBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<Integer> speakingList) {
        fragment.getActivity().runOnUiThread(new UserListUpdateTask(this, speakingList));
    }
}
