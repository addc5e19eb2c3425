/*
 * Implemented by the activity that hosts image pages; SlidableImageLoadListener calls
 * onImageLoaded on it.
 */
package unnamed;

public interface ImagePagerCallback {
    void onImageLoaded();

    void onPositionChanged(int position, int totalCount);
}
