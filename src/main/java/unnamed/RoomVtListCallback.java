package unnamed;

import com.valnetec.coco.fragment.RoomMainFragment;

import java.util.List;

/**
 * Passes the banner list straight to the fragment's banner display without checking the code, so
 * an error result's data is passed along too.
 */
public class RoomVtListCallback extends ResultCallback3 {
    final RoomMainFragment fragment;

    public RoomVtListCallback(RoomMainFragment roomMainFragment, Object owner) {
        super(owner);
        this.fragment = roomMainFragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        handleVtList(code, msg, (List) data);
    }

    public void handleVtList(int code, String msg, List<RoomBanner> list) {
        RoomMainFragment.callShowBanner(this.fragment, list);
    }
}
