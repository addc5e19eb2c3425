package unnamed;

import com.valnetec.coco.clan.activity.GalleryPhotosActivity;

/**
 * Pulling a gallery's photos reloads them from the first page.
 */
public class PhotosRefreshListener implements RefreshListener6 {
    final GalleryPhotosActivity activity;

    public PhotosRefreshListener(GalleryPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        GalleryPhotosActivity.setPage(activity, 1);
        GalleryPhotosActivity.requestPhotos(activity);
    }
}
