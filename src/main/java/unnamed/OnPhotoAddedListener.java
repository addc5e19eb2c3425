package unnamed;

/**
 * Told by the picker in "add_photo" mode that a photo was taken and added to the picks.
 */
public interface OnPhotoAddedListener {
    void onPhotoAdded();
}
