/*
 * Image-loader listener that starts the gift fly animation for one slot when the gift icon load
 * ends, whether it succeeded or failed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valnetec.common.room.dialog.BullGameResultFragment;

/**
 * 礼物加载监听回调
 *
 */
public class BullGameImageLoadCallback extends SimpleImageLoadingListener {
    final BullGameResultFragment fragment;
    /**
     * Slot index, forwarded unchanged to playGiftFlyAnimation.
     */
    final int position;

    public BullGameImageLoadCallback(BullGameResultFragment dialog, int position) {
        this.fragment = dialog;
        this.position = position;
    }

    @Override
    public void onLoadingFailed(String s, View o, FailReason reason) {
        // A failed load still animates, passing null in place of a bitmap.
        BullGameResultFragment.playGiftFlyAnimation(fragment, position, null);
    }

    @Override
    public void onLoadingComplete(String s, View o, Bitmap bitmap) {
        // A completed load with no bitmap is treated like a failure and animates with null.
        if(bitmap != null) {
            BullGameResultFragment.playGiftFlyAnimation(fragment, position, bitmap);
        } else {
            BullGameResultFragment.playGiftFlyAnimation(fragment, position, null);
        }
    }
}
