package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.RadioRoomListFragment;

import java.util.List;
import java.util.Map;

/**
 * The first page of radio rooms ("roomlist", VoiceRoomInfo items): replaces the rows, shows the
 * empty view when there are none, and allows loading more only after a full page of 18.
 */
public class RoomFirstPageCallback extends ResultCallback3<Map> {
    final RadioRoomListFragment fragment;

    public RoomFirstPageCallback(RadioRoomListFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Map result) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (code != 0) {
            RadioRoomListFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
            RadioRoomListFragment.getListView(fragment).finishLoadMore(6);
            return;
        }
        RadioRoomListFragment.getListView(fragment).finishLoadMore(5);
        RadioRoomListFragment.setRequestParams(fragment, MapReader.getMap(result, (Object) "svrdata"));
        List rooms = MapReader.getList(result, "roomlist");
        boolean empty = rooms == null || rooms.isEmpty();
        RadioRoomListFragment.getEmptyView(fragment).setVisibility(empty ? View.VISIBLE : View.INVISIBLE);
        RadioRoomListFragment.getAdapter(fragment).setRooms(rooms);
        RadioRoomListFragment.getListView(fragment).setCanLoadMore(RadioRoomListFragment.getAdapter(fragment).getCount() >= 18);
    }
}
