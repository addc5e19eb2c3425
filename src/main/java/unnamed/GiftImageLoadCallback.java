/*
 * Receives the outcome of the gift icon load and starts the vow-pool gift animation either way,
 * passing the bitmap when one arrived and null otherwise.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valnetec.common.room.VoiceRoomActivity;

class GiftImageLoadCallback extends SimpleImageLoadingListener {

    final GiftAvatarListener owner;
    final GiftInfo2 gift;

    GiftImageLoadCallback(GiftAvatarListener owner, GiftInfo2 gift) {
        this.owner = owner;
        this.gift = gift;
    }

    @Override
    public void onLoadingFailed(String imageUrl, View view, FailReason failReason) {
        // A failed load still plays the animation, only without the icon.
        VoiceRoomActivity.showVowPoolGiftAnimOf(this.owner.activity, this.gift, null);
    }

    @Override
    public void onLoadingComplete(String imageUrl, View view, Bitmap loadedImage) {
        // The loader may report completion with a null bitmap, which is treated the same as a
        // failure.
        if (loadedImage != null) {
            VoiceRoomActivity.showVowPoolGiftAnimOf(owner.activity, gift, loadedImage);
        } else {
            VoiceRoomActivity.showVowPoolGiftAnimOf(owner.activity, gift, null);
        }
    }
}
