/*
 * Drives the game room list header images from one Universal Image Loader request. While loading
 * and on failure the logo shows the default logo drawable. A failure also sets the background to
 * the new_c2 color, and a successful load blurs the bitmap into the background image. Each
 * override calls the superclass first.
 */
package unnamed;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valnetec.coco.R;
import android.graphics.Bitmap;
import android.view.View;

import com.valnetec.coco.voice.fragment.GameRoomListFragment;

public class GameRoomListImageLoadListener extends SimpleImageLoadingListener {
    final GameRoomListFragment fragment;

    public GameRoomListImageLoadListener(GameRoomListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
        GameRoomListFragment.getLogoImage(fragment).setImageResource(R.drawable.game_room_default_logo);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        GameRoomListFragment.getLogoImage(fragment).setImageResource(R.drawable.game_room_default_logo);
        GameRoomListFragment.getBackgroundImage(fragment).setImageResource(R.color.new_c2);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // A completed load with a null bitmap leaves the background as it was.
        if(loadedImage != null) {
            ImageLoadUtil.setBlurredImage(GameRoomListFragment.getBackgroundImage(fragment), loadedImage);
        }

    }
}
