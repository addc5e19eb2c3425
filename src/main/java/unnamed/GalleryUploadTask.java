/*
 * Chains uploads one at a time. next() hands the first remaining path to FileUploadHandler with
 * this task as its response callback, and onResponse adds the uploaded url to the gallery.
 * GalleryPhotoAddedCallback brings that result to onPhotoAdded, which calls next() again. The
 * caller is notified once, with code 0 after the list empties or with the first failing code.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads gallery photos one after another and adds each to the gallery; the caller hears once,
 * after the last one or at the first failure.
 */
class GalleryUploadTask extends ResponseCallback<String> {
    private final ClanManager manager;
    private final String galleryId;
    private final List<String> paths;
    private final ResultCallback3 callback;

    GalleryUploadTask(ClanManager manager, String galleryId, List<String> paths, ResultCallback3 callback) {
        this.manager = manager;
        this.galleryId = galleryId;
        // The list is copied, so removing paths leaves the caller's list intact. A null list
        // counts as no photos, so the first next() reports success at once.
        this.paths = paths == null ? new ArrayList<String>() : new ArrayList<String>(paths);
        this.callback = callback;
    }

    void next() {
        if (paths.isEmpty()) {
            manager.notifyResult(callback, 0, null, null);
        } else {
            new FileUploadHandler(paths.remove(0), 1, this).startUpload();
        }
    }

    @Override
    public void onResponse(BaseWxRequest<String> request, int code, String msg, String url) {
        if (code != 0) {
            manager.notifyResult(callback, code, msg, null);
            return;
        }
        manager.addGalleryPhoto(galleryId, url, new GalleryPhotoAddedCallback(this));
    }

    void onPhotoAdded(int code, String msg) {
        if (code == 0) {
            next();
        } else {
            manager.notifyResult(callback, code, msg, null);
        }
    }
}
