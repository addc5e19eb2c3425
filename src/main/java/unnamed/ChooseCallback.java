package unnamed;

/**
 * Told by the image chooser in "add_photo" mode, which stays open instead of returning a result.
 */
public interface ChooseCallback {
	/** The confirm button was tapped. */
	void onAddPhoto();

	/** A camera shot was added to the selection. */
	void onPhotosChanged();
}
