/*
 * Receiver for loaded photo and video lists and for the end of a load.
 */
package unnamed;

import java.util.List;

public interface ItemLoadListener {
    abstract void onPhotosLoaded(List<PhotoItem> photoItems);

    abstract void onLoadFinished(boolean photoMode);

    abstract void onVideosLoaded(List<VideoItem> videoItems);
}
