/*
 * Receives the stages of one GIF load: start, then success or failure, then finish. GifLoadTask
 * posts its calls on the main thread.
 */
package unnamed;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public interface GifLoadListener {

    public void onLoadStart(GifImageView imageView, boolean isLoading);

    public void onLoadSuccess(GifImageView imageView, GifDrawable drawable);

    public void onLoadFailed(GifImageView imageView);

    public void onLoadFinished();
}
