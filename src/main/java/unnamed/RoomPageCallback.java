package unnamed;

import com.valnetec.coco.fragment.RadioMainFragment;

import java.util.Map;

/**
 * The radio tab's rooms came: the list and groups show what the room manager holds now, and the
 * pull ends as done or failed.
 */
public class RoomPageCallback extends ResultCallback3<Map> {
    final RadioMainFragment fragment;

    public RoomPageCallback(RadioMainFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Map data) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (code == 0) {
            RadioMainFragment.loadInitialDataFor(fragment);
            RadioMainFragment.getRefreshListView(fragment).finishLoadMore(5);
        } else {
            RadioMainFragment.getRefreshListView(fragment).finishLoadMore(6);
        }
    }
}
