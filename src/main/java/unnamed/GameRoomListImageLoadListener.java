package unnamed;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valnetec.coco.R;
import android.graphics.Bitmap;
import android.view.View;

import com.valnetec.coco.voice.fragment.GameRoomListFragment;

/**
 * Swaps the logo and background images according to the game logo load state.
 */
public class GameRoomListImageLoadListener extends SimpleImageLoadingListener {
    final GameRoomListFragment fragment;

    public GameRoomListImageLoadListener(GameRoomListFragment arg1) {
        super();
        this.fragment = arg1;
    }

    @Override
    public void onLoadingStarted(String arg1, View arg2) {
        super.onLoadingStarted(arg1, arg2);
        // A placeholder logo is set as soon as loading starts, so no stale image shows meanwhile.
        GameRoomListFragment.getLogoImage(fragment).setImageResource(R.drawable.game_room_default_logo);
    }

    @Override
    public void onLoadingFailed(String arg1, View arg2, FailReason arg3) {
        super.onLoadingFailed(arg1, arg2, arg3);
        // On failure both the logo and the background fall back to fixed resources.
        GameRoomListFragment.getLogoImage(fragment).setImageResource(R.drawable.game_room_default_logo);
        GameRoomListFragment.getBackgroundImage(fragment).setImageResource(R.color.new_c2);
    }

    @Override
    public void onLoadingComplete(String arg1, View arg2, Bitmap arg3) {
        super.onLoadingComplete(arg1, arg2, arg3);
        // Only a non-null bitmap is applied to the background.
        if(arg3 != null) {
            ImageLoadUtil.setBlurredImage(GameRoomListFragment.getBackgroundImage(fragment), arg3);
        }

    }
}
