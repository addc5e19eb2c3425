package unnamed;

import android.view.View;

import com.valnetec.coco.clan.activity.AddGalleryPhotoActivity;
import com.valnetec.coco.clan.activity.GalleryPhotosActivity;

/**
 * "Take a photo" in an empty gallery: picks pictures to upload into it.
 */
public class PhotosAddListener implements View.OnClickListener {
    final GalleryPhotosActivity activity;

    public PhotosAddListener(GalleryPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddGalleryPhotoActivity.start(activity, GalleryPhotosActivity.getGallery(activity), "add_photo", true);
    }
}
