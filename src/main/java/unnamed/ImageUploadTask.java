/*
 * Uploads a list of images one at a time, then records all the returned URLs as the user's photos.
 * uploadImages queues the images, registers the caller's callback under this task's requestId and
 * starts the AsyncTask. doInBackground starts the first upload, and UploadCallback3 starts each
 * following one and finally calls finishUpload. The lock and the cancelled flag are shared with
 * that callback so cancel can stop the chain between uploads.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ImageUploadTask extends AsyncTask<Void, Void, Void> {
    final AccountManager owner;

    final Object lock = new Object();
    Boolean cancelled = Boolean.valueOf(false);
    /**
     * This is the key under which the caller's callback is stored on the owner and later looked up
     * for results.
     */
    private int requestId = IdGenerator.next();
    List<ImageInfo> pendingImages = new ArrayList();
    List<String> uploadedUrls = new ArrayList();
    FileUploadHandler currentUpload;

    private ResponseCallback<String> callback = new UploadCallback3(this);

    ImageUploadTask(AccountManager owner) {
        super();
        this.owner = owner;
    }

    static void dispatchResult(ImageUploadTask task, int code, String msg, Object data) {
        task.notifyResult(code, msg, data);
    }

    static void uploadNext(ImageUploadTask task, ImageInfo image) {
        task.uploadImage(image);
    }

    public void uploadImages(List<ImageInfo> images, ResultCallback3 callback) {
        if (images != null) {
            this.pendingImages.addAll(images);
        }
        if (callback != null) {
            this.owner.addCallback(this.requestId, callback);
        }
        // An AsyncTask can be executed only once, so each instance handles a single batch.
        execute(new Void[0]);
    }

    private void uploadImage(ImageInfo image) {
        File file = new File(image.getPath());
        // A file is sent as-is unless compression is requested and it exceeds 204800 bytes; a
        // 300000-byte file with compression on is passed through BitmapUtil.loadScaledJpeg and
        // those bytes are sent instead.
        if (!image.isCompress() || file.length() <= 204800) {
            this.currentUpload = new FileUploadHandler(image.getPath(), 3, this.callback);
        } else {
            byte[] photoData = BitmapUtil.loadScaledJpeg(image.getPath());
            this.currentUpload = new FileUploadHandler(image.getPath(), 3, photoData, this.callback);
        }
        this.currentUpload.startUpload();
    }

    public void cancel() {
        synchronized (lock) {
            this.cancelled = Boolean.valueOf(true);
            if (this.currentUpload != null) {
                this.currentUpload.cancel();
                this.currentUpload = null;
            }
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // With nothing queued, the task skips uploading and calls finishUpload with an empty URL
        // string.
        if (this.pendingImages == null || this.pendingImages.size() <= 0) {
            finishUpload();
        } else {
            uploadImage(this.pendingImages.get(0));
        }
        return null;
    }

    private void notifyResult(int code, String msg, Object data) {
        ResultCallback3 callback = this.owner.getCallback(this.requestId);
        if (callback != null) {
            this.owner.notifyResult(callback, code, msg, data);
        }
    }

    final void finishUpload() {
        StringBuilder sb = new StringBuilder();
        // A comma goes after every URL but the last: [a, b, c] becomes "a,b,c", and no URLs give
        // "".
        int i = 1;
        for (String url : this.uploadedUrls) {
            sb.append(url);
            if (i < this.uploadedUrls.size()) {
                sb.append(",");
            }
            i++;
        }
        AccountManager.addUserPhoto(this.owner, sb.toString(), this.owner.getCallback(this.requestId));
    }
}
