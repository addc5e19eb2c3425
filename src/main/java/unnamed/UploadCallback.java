package unnamed;

/**
 * Upload result callbacks; onSuccess receives the response bytes.
 */
public interface UploadCallback {
	public abstract void onSuccess(byte[] data);
	public abstract void onError(int error, String errorMessage);
	public abstract void onStart();
}
