/*
 * Declares a picker's image selection: the full image list, the selected subset, a maximum count
 * and a single-selection mode, with queries for membership, the selected count and isFull.
 */
package unnamed;

import java.util.List;

public interface ImageSelectionService extends BaseCallback {
    void clearSelection();

    void setMaxCount(int number);

    void addImage(ImageInfo imageItem);

    void setImages(List<ImageInfo> imageItems);

    void setSingleMode(boolean singleMode);

    // 选择的照片数目
    int getSelectedCount();

    void addImages(List<ImageInfo> imageItems);

    boolean isSelected(ImageInfo imageItem);

    boolean removeImage(ImageInfo imageItem);

    List<ImageInfo> getSelectedImages();

    List<ImageInfo> getAllImages();

    boolean isFull();

    int getMaxCount();
}
