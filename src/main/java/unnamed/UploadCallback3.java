/*
 * Handles each finished upload for ImageUploadTask by starting the next image or finishing the
 * batch.
 */
package unnamed;

class UploadCallback3 extends ResponseCallback<String> {
    final ImageUploadTask owner;

    UploadCallback3 (ImageUploadTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResponse(BaseWxRequest<String> req, int code, String err, String photoUrl) {
        synchronized (owner.lock) {
            // Once cancel has run under the same lock, every later response is ignored.
            if (!owner.cancelled.booleanValue()) {
                this.owner.currentUpload = null;
                if (code == 0) {
                    this.owner.uploadedUrls.add(photoUrl);
                    // The count of uploaded URLs is also the index of the next image: after 2 of 3
                    // succeed, image 2 is sent; after the third, finishUpload runs.
                    if (this.owner.pendingImages.size() > this.owner.uploadedUrls.size()) {
                        ImageUploadTask.uploadNext(this.owner, this.owner.pendingImages.get(this.owner.uploadedUrls.size()));
                    } else {
                        this.owner.finishUpload();
                    }
                } else {
                    // A failed upload reports the error and ends the chain, so no later images are
                    // sent.
                    ImageUploadTask.dispatchResult(this.owner, code, err, null);
                }
            }
        }
    }
}
