package unnamed;

import java.util.List;

/**
 * The image picker's shared state (ContactSelectionManager): the images on show in the preview
 * with the previewed index, the images picked, and whether several may be picked (then the
 * original-image option shows). Pick screens fill it; the screen that started them reads the
 * picked images in onActivityResult.
 */
public interface ImagePickerService {

    void setType(int type);

    int getType();

    void setContactList(List<ImageInfo> infoList);

    void setSelectedList(List<ImageInfo> infoList);

    List<ImageInfo> getContactList();

    List<ImageInfo> getSelectedList();

    void setActive(boolean active);

    boolean isActive();

    boolean containsSelected(ImageInfo imageInfo);

    void addSelected(ImageInfo imageInfo);

    boolean removeSelected(ImageInfo imageInfo);

    int getSelectedCount();

    void clearSelected();

    /** The images picked, in the order picked. */
    default List<ImageInfo> getSelectedImages() {
        return getSelectedList();
    }

    default List<ImageInfo> getImages() {
        return getSelectedList();
    }

    default boolean isSelected(ImageInfo imageInfo) {
        return containsSelected(imageInfo);
    }

    default void select(ImageInfo imageInfo) {
        addSelected(imageInfo);
    }

    default void deselect(ImageInfo imageInfo) {
        removeSelected(imageInfo);
    }

    default void addImages(List<ImageInfo> images) {
        if (images != null) {
            for (ImageInfo image : images) {
                addSelected(image);
            }
        }
    }

    /** Drops the picks of an earlier session. */
    default void clear() {
        clearSelected();
    }

    /** The images the preview pages through. */
    default void setImages(List<ImageInfo> images) {
        setContactList(images);
    }

    default List<ImageInfo> getPreviewImages() {
        return getContactList();
    }

    /** The index of the image the preview opens on. */
    default void setCurrentIndex(int index) {
        setType(index);
    }

    default int getPreviewIndex() {
        return getType();
    }

    /** Several images may be picked; the preview then offers to send originals. */
    default void setMultiSelect(boolean multiSelect) {
        setActive(multiSelect);
    }

    /** Pictures are compressed before upload unless originals are kept. */
    default void setCompressEnabled(boolean compress) {
        setActive(!compress);
    }

    default boolean isOriginalImageEnabled() {
        return isActive();
    }
}
