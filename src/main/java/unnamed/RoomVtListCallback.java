package unnamed;

import com.valnetec.coco.fragment.RoomMainFragment;

import java.util.List;

/**
 * Callback that shows the returned banner list. It does so whatever the result code is.
 */
public class RoomVtListCallback extends ResultCallback3 {
    final RoomMainFragment fragment;

    public RoomVtListCallback(RoomMainFragment roomMainFragment, Object obj) {
        super(obj);
        this.fragment = roomMainFragment;
    }

    @Override
    public void onResult(int i, String str, Object obj) {
        handleVtList(i, str, (List) obj);
    }

    public void handleVtList(int i, String str, List<RoomBanner> list) {
        RoomMainFragment.callShowBanner(this.fragment, list);
    }
}
