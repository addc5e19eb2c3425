/*
 * Callback that is handed a set of integers through onSelectionChanged.
 */
package unnamed;

import java.util.Set;

public interface SelectionChangedListener {
    public void onSelectionChanged(Set<Integer> selectedSet);
}
