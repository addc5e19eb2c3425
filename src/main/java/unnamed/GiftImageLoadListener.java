/*
 * Image-load listener that, on failure or completion, calls flyVowPoolGift for the gift it
 * carries, passing the loaded bitmap when there is one and null otherwise.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valnetec.common.room.BullFightRoomActivity;

class GiftImageLoadListener extends SimpleImageLoadingListener {

    final GiftEventListener parent;
    final GiftInfo2 gift;

    GiftImageLoadListener(GiftEventListener parent, GiftInfo2 gift) {
        super();
        this.parent = parent;
        this.gift = gift;
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        // A failed load still plays the animation, with a null bitmap, so the gift is shown even
        // without its icon.
        BullFightRoomActivity.flyVowPoolGift(parent.activity, gift, null);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // A completed load can still give a null bitmap; it is handled the same way as a failure.
        if (bitmap != null) {
            BullFightRoomActivity.flyVowPoolGift(parent.activity, gift, bitmap);
        } else {
            BullFightRoomActivity.flyVowPoolGift(parent.activity, gift, null);
        }
    }
}
