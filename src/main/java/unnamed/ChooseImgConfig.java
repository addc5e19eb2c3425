package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-generation image picker's shared state (ServiceLocator.get(ChooseImgConfig.class)):
 * whether several images may be picked (then the preview offers originals), the images the preview
 * pages through with the index it opens on, and the images picked. Pick screens fill it; the screen
 * that started them reads getSelectedImages() in onActivityResult.
 */
public class ChooseImgConfig {
    private boolean multiple;
    private final List<ChatMessage> previewList = new ArrayList<ChatMessage>();
    private int previewIndex;
    private final List<ChatMessage> selected = new ArrayList<ChatMessage>();

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public boolean isMultiple() {
        return multiple;
    }

    /** Starts a new pick: nothing previewed, nothing picked. */
    public void reset() {
        previewList.clear();
        previewIndex = 0;
        selected.clear();
    }

    public void setPreview(List<ChatMessage> images, int index) {
        previewList.clear();
        if (images != null) {
            previewList.addAll(images);
        }
        previewIndex = index;
    }

    public List<ChatMessage> getPreviewList() {
        return previewList;
    }

    public int getPreviewIndex() {
        return previewIndex;
    }

    /** Originals can be sent only when several images may be picked. */
    public boolean isOriginalOptionEnabled() {
        return multiple;
    }

    /** An image is picked when one of the same file is. */
    public boolean isSelected(ChatMessage image) {
        return indexOf(image) >= 0;
    }

    public void addSelected(ChatMessage image) {
        if (image != null && !isSelected(image)) {
            selected.add(image);
        }
    }

    public void addSelected(List<ChatMessage> images) {
        if (images != null) {
            for (ChatMessage image : images) {
                addSelected(image);
            }
        }
    }

    public void removeSelected(ChatMessage image) {
        int index = indexOf(image);
        if (index >= 0) {
            selected.remove(index);
        }
    }

    public int getSelectedCount() {
        return selected.size();
    }

    /** The images picked, in the order picked. */
    public List<ChatMessage> getSelectedImages() {
        return new ArrayList<ChatMessage>(selected);
    }

    private int indexOf(ChatMessage image) {
        if (image == null) {
            return -1;
        }
        for (int i = 0; i < selected.size(); i++) {
            ChatMessage item = selected.get(i);
            if (item == image || (item.getPath() != null && item.getPath().equals(image.getPath()))) {
                return i;
            }
        }
        return -1;
    }
}
