package unnamed;

import java.util.List;

import com.valnetec.coco.fragment.HotRoomFragment;

/**
 * The hot tab's room groups came from the room records: the room list shows them.
 */
public class HotRoomRecordsCallback extends ResultCallback3<List<VoiceRoomGroup>> {
    final HotRoomFragment fragment;

    public HotRoomRecordsCallback(HotRoomFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, List<VoiceRoomGroup> data) {
        if (code == 0 && fragment.getActivity() != null) {
            HotRoomFragment.refreshRoomListFor(fragment);
        }
    }
}
