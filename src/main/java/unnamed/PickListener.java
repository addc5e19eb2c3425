package unnamed;

/**
 * Told when the image chooser picks an image.
 */
public interface PickListener {
	void onPicked(ImageInfo image);
}
