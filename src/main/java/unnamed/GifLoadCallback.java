/*
 * Drives a CocoGifView's overlay image and load state from GIF load events, using the view's
 * static accessors for its image view, images and rotation. Loading shows the progress image
 * spinning, success hides the overlay, and failure shows the retry image.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.widget.CocoGifView;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Follows a CocoGifView's load: a spinning progress image while loading, nothing over the GIF once
 * it is shown, the retry image after a failure.
 */
public class GifLoadCallback extends GifLoadAdapter {
    final CocoGifView view;

    public GifLoadCallback(CocoGifView view) {
        this.view = view;
    }

    @Override
    public void onLoadStart(GifImageView imageView, boolean isLoading) {
        CocoGifView.setState(view, LoadState.LOADING);
        // The overlay is made visible again, since an earlier success may have hidden it.
        CocoGifView.getImageView(view).setVisibility(View.VISIBLE);
        CocoGifView.getImageView(view).setImageResource(CocoGifView.getProgressBarImage(view));
        CocoGifView.getImageView(view).startAnimation(CocoGifView.getRotateAnimation(view));
    }

    @Override
    public void onLoadSuccess(GifImageView imageView, GifDrawable drawable) {
        CocoGifView.setState(view, LoadState.SUCCESS);
        // Stops the rotation started in onLoadStart before the overlay is hidden.
        CocoGifView.getImageView(view).clearAnimation();
        CocoGifView.getImageView(view).setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed(GifImageView imageView) {
        CocoGifView.setState(view, LoadState.FAILED);
        CocoGifView.getImageView(view).clearAnimation();
        // The overlay is shown again in case it was hidden, and the retry image replaces the
        // progress image with no rotation.
        CocoGifView.getImageView(view).setVisibility(View.VISIBLE);
        CocoGifView.getImageView(view).setImageResource(CocoGifView.getRetryImage(view));
    }
}
