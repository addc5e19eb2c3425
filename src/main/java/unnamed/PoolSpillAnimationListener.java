/*
 * When a loop of the first pool-spill GIF completes, loads the alternate GIF URL into the same
 * fragment's gifImage through GifEngine. It uses PoolSpillGifResetCallback, which puts no listener
 * on the alternate drawable.
 */
package unnamed;

import com.valnetec.common.room.dialog.PoolSpillFragment;

import pl.droidsonroids.gif.AnimationListener;

class PoolSpillAnimationListener implements AnimationListener {
    final PoolSpillGifCallback callback;

    PoolSpillAnimationListener(PoolSpillGifCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationCompleted(int loopNumber) {
        GifEngine.getInstance().display(callback.fragment.gifImage,
                PoolSpillFragment.poolGifUrlAlt, new PoolSpillGifResetCallback(this));
    }
}
