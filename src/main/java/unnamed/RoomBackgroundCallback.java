package unnamed;

import android.graphics.Bitmap;

import com.valnetec.coco.voice.fragment.RoomHeadBaseFragment;

/**
 * The room background was loaded from the leader's head image: it is remembered, so it loads
 * again only when the leader changes.
 */
public class RoomBackgroundCallback implements ResultCallbackBase<Bitmap> {
    final RoomHeadBaseFragment fragment;

    public RoomBackgroundCallback(RoomHeadBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Bitmap data) {
        if (code == 0 && fragment.isAdded()) {
            RoomHeadBaseFragment.onBackgroundLoaded(fragment);
        }
    }
}
