/*
 * Displays the alternate pool-spill GIF loaded after the first one completes, or a transparent
 * image if loading fails. Unlike PoolSpillGifCallback, it adds no animation listener, so this
 * drawable triggers no further swap.
 */
package unnamed;

import com.valnetec.common.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

class PoolSpillGifResetCallback extends GifLoadAdapter {
    final PoolSpillAnimationListener listener;

    PoolSpillGifResetCallback(PoolSpillAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadSuccess(GifImageView view, GifDrawable drawable) {
        view.setImageDrawable(drawable);
    }

    @Override
    public void onLoadFailed(GifImageView view) {
        view.setImageResource(R.color.transparent);
    }
}
