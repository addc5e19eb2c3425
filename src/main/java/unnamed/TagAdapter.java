/*
 * Base adapter for a FlowLayout. It holds the item list, an optional listener and a set of
 * selected positions, and leaves building each item's view to subclasses through getView.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.valnetec.coco.ui.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.List;

public abstract class TagAdapter<T> {
    private List<T> items;
    private TagListener listener;
    private HashSet<Integer> selectedPositions = new HashSet<>();
    private Context context;
    public TagAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(TagListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live set, not a copy, so changes made by callers alter the adapter's selection.
     */
    public HashSet<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public abstract View getView(FlowLayout parent, int position, T item);

    public int getCount() {
        // A null item list counts as empty.
        return this.items == null ? 0 : this.items.size();
    }

    public T getItem(int position) {
        return this.items.get(position);
    }
}
