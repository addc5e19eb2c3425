/*
 * Receives the paths chosen in PhotoPickerView when the user sends the selection.
 */
package unnamed;

import java.util.List;

public interface PhotoSelectionListener {
    void onPhotosSelected(List<String> list);
}
