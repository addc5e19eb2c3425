/*
 * Callback that receives the image whose selection tick was tapped in the chooser grid.
 */
package unnamed;

public interface ImageSelectListener {
	void onImageSelected(ImageInfo imgInfo);
}
