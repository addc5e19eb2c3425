package unnamed;

import android.widget.ImageView;

/**
 * The ImageView an image load shows its result in.
 */
public class ImageViewAware {
    private final ImageView imageView;

    public ImageViewAware(ImageView imageView) {
        this.imageView = imageView;
    }

    public ImageView getWrappedView() {
        return imageView;
    }
}
