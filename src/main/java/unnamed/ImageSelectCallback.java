package unnamed;

/**
 * Told when the tick of an image in the picker grid is tapped.
 */
public interface ImageSelectCallback {
    void onImageSelected(ChatMessage image);
}
