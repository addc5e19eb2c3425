package unnamed;

import java.util.List;
import java.util.Map;

import com.valnetec.coco.fragment.HotRoomFragment;

/**
 * The rooms of the hot tab's groups came: each group takes its rooms and counts, the list shows
 * them and the pull ends as done or failed.
 */
public class VoiceRoomGroupCallback extends ResultCallback3<Map<String, VoiceRoomGroup>> {
    final HotRoomFragment fragment;
    final List<VoiceRoomGroup> groups;

    public VoiceRoomGroupCallback(HotRoomFragment fragment, Object owner, List<VoiceRoomGroup> groups) {
        super(owner);
        this.fragment = fragment;
        this.groups = groups;
    }

    @Override
    public void onResult(int code, String msg, Map<String, VoiceRoomGroup> data) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (code != 0 || data == null) {
            HotRoomFragment.getListView(fragment).finishLoadMore(6);
            return;
        }
        for (VoiceRoomGroup group : groups) {
            VoiceRoomGroup result = data.get(group.getmName());
            if (result != null) {
                group.setVoiceRooms(result.getVoiceRooms());
                group.setmPlanTeamPeopleNum(result.getmPlanTeamPeopleNum());
                group.setmTotalRooms(result.getmTotalRooms());
            }
        }
        HotRoomFragment.getRoomAdapter(fragment).setRooms(HotRoomFragment.getVisibleRooms(fragment));
        HotRoomFragment.getListView(fragment).finishLoadMore(5);
    }
}
