/*
 * Handles "删除" in a gallery's delete mode: with no photo ticked it only shows a toast, otherwise
 * it asks the clan service to delete the ticked ids and leaves the reply to PhotosDeletedCallback.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.clan.activity.GalleryPhotosActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * "删除" in a gallery's delete mode: the ticked photos are deleted, then the photos reload.
 */
public class PhotosDeleteListener implements View.OnClickListener {
    final GalleryPhotosActivity activity;

    public PhotosDeleteListener(GalleryPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<String> ids = GalleryPhotosActivity.getAdapter(activity).getSelectedIds();
        if (ids.isEmpty()) {
            LoadingDialogHelper.showToast("请选择要删除的照片");
            return;
        }
        // The ids are copied so the request keeps the selection as it was at the tap, whatever the
        // adapter does with its own list afterwards.
        ServiceLocator2.get(ClanService.class).deletePhotos(GalleryPhotosActivity.getGallery(activity).getId(),
                new ArrayList<String>(ids), new PhotosDeletedCallback(activity));
    }
}
