/*
 * Passes a loaded banner list to the hot-room fragment's banner setter.
 */
package unnamed;

import com.valnetec.coco.fragment.HotRoomFragment;

import java.util.List;

/**
 * Passes the loaded banner list to the fragment.
 */
public class RoomListCallback2 extends ResultCallback3 {

    final HotRoomFragment fragment;

    public RoomListCallback2(HotRoomFragment fragment, Object delegate) {
        super(delegate);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String message, Object result) {
        handleRoomList(resultCode, message, (List<RoomBanner>) result);
    }

    public void handleRoomList(int resultCode, String message, List<RoomBanner> banners) {
        // The result code is not checked, so whatever list arrives, even after a failure, is
        // handed to the fragment.
        HotRoomFragment.setBannerDataFor(fragment, banners);
    }
}
