/*
 * Finishes the upload-address lookup started by FileUploadHandler.startUpload. On success it
 * stores the URL and sends the upload; otherwise it delivers the lookup's error.
 */
package unnamed;

class UploadCallback2 extends ResultCallback3 {

	final FileUploadHandler uploader;

	UploadCallback2(FileUploadHandler uploader, Object syncObject) {
		super(syncObject);
		this.uploader = uploader;
	}

	@Override
	public void onResult(int ret, String msg, Object data) {
		// data is expected to be the upload URL as a String.
		onUploadResult(ret, msg, (String) data);

	}

	public void onUploadResult(int ret, String msg, String url) {
		if (ret == 0) {
			uploader.uploadedUrl = url;
			uploader.send();

		} else {
			// No bytes and no callback are passed; the lookup's failure code and message stand in
			// for an upload result.
			uploader.deliverResult((byte[]) null, (String) null, ret, msg, (ResponseCallback) null);
		}
	}
}
