package unnamed;

/**
 * Goes on with the next photo of a gallery upload once one is added.
 */
class GalleryPhotoAddedCallback extends ResultCallback3 {
    private final GalleryUploadTask task;

    GalleryPhotoAddedCallback(GalleryUploadTask task) {
        super(null);
        this.task = task;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        task.onPhotoAdded(code, msg);
    }
}
