/*
 * Implements every GifLoadListener callback as a no-op, so callers override only the events they
 * need, as GifEngine.display does in its default-image variant.
 */
package unnamed;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifLoadAdapter implements GifLoadListener {

    @Override
    public void onLoadFailed(GifImageView imageView) {

    }

    @Override
    public void onLoadSuccess(GifImageView imageView, GifDrawable drawable) {

    }

    @Override
    public void onLoadStart(GifImageView imageView, boolean isLoading) {

    }

    @Override
    public void onLoadFinished() {

    }

}
