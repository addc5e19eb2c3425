/*
 * Drives the head fragment's background image from an image load. While loading, or after a
 * failure, it fills the background with the c5 colour. On completion it sets a blurred copy of the
 * loaded bitmap, or of the radio_normal_bg drawable when no bitmap came back.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valnetec.common.R;
import com.valnetec.common.room.RoomHeadBaseFragment;

public class SeatImageLoadListener extends SimpleImageLoadingListener {
    final RoomHeadBaseFragment fragment;

    public SeatImageLoadListener(RoomHeadBaseFragment roomBaseFragment) {
        this.fragment = roomBaseFragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Each override calls super first, so SimpleImageLoadingListener's handling still runs
        // before the background changes.
        super.onLoadingStarted(imageUri, view);
        this.fragment.backgroundImage.setImageResource(R.color.c5);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        this.fragment.backgroundImage.setImageResource(R.color.c5);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        super.onLoadingComplete(imageUri, view, bitmap);
        // A completed load with a null bitmap still ends with a blurred image, taken from the
        // bundled drawable decoded from resources.
        if (bitmap != null) {
            ImageLoadUtil.setBlurredImage(this.fragment.backgroundImage, bitmap);
        } else {
            // Decoding uses the fragment's getResources, so the fragment must be attached when
            // loading completes.
            ImageLoadUtil.setBlurredImage(this.fragment.backgroundImage, BitmapFactory.decodeResource(this.fragment.getResources(), R.drawable.radio_normal_bg));
        }
    }
}
