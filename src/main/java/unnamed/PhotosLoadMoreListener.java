/*
 * Asks for the next page of a gallery's photos when the list wants more, by calling the activity's
 * requestPhotos; unlike a refresh, the page is not reset here.
 */
package unnamed;

import com.valnetec.coco.clan.activity.GalleryPhotosActivity;

/**
 * Asks a gallery's photos for their next page.
 */
public class PhotosLoadMoreListener implements LoadMoreCallback5 {
    final GalleryPhotosActivity activity;

    public PhotosLoadMoreListener(GalleryPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        GalleryPhotosActivity.requestPhotos(activity);
    }
}
