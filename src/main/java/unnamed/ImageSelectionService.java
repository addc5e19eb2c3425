package unnamed;

import java.util.List;

/**
 * Holds the current image selection, limited by setMaxCount.
 */
public interface ImageSelectionService extends BaseCallback {
    void clearSelection();

    void setMaxCount(int number);

    void addImage(ImageItem imageItem);

    void setImages(List<ImageItem> imageItems);

    /**
     * Single mode allows only one selected image.
     */
    void setSingleMode(boolean singleMode);

    // 选择的照片数目
    int getSelectedCount();

    void addImages(List<ImageItem> imageItems);

    boolean isSelected(ImageItem imageItem);

    /**
     * Returns whether the image was in the selection.
     */
    boolean removeImage(ImageItem imageItem);

    List<ImageItem> getSelectedImages();

    List<ImageItem> getAllImages();

    boolean isFull();

    int getMaxCount();
}
