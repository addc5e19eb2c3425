/*
 * Handles loading of the first pool-spill GIF. On success it shows the drawable with a
 * PoolSpillAnimationListener attached, which swaps in the alternate GIF after a completed loop. On
 * failure it sets the view to a transparent image.
 */
package unnamed;

import com.valnetec.common.R;
import com.valnetec.common.room.dialog.PoolSpillFragment;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class PoolSpillGifCallback extends GifLoadAdapter {
    final PoolSpillFragment fragment;

    public PoolSpillGifCallback(PoolSpillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadSuccess(GifImageView view, GifDrawable drawable) {
        // The listener is attached before the drawable is displayed, so the first completed loop
        // is already observed.
        drawable.addAnimationListener(new PoolSpillAnimationListener(this));
        view.setImageDrawable(drawable);
    }

    @Override
    public void onLoadFailed(GifImageView view) {
        view.setImageResource(R.color.transparent);
    }
}
