package unnamed;

import java.util.List;

/**
 * Receives the images picked when the picker closes.
 */
public interface OnChooseResultListener {
    void onChooseResult(List<ChatMessage> images);
}
