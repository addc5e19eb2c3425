/*
 * Holds the name view and check image of one selectable row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class SelectableViewHolder {
    final SelectableListAdapter adapter;
    TextView nameView;
    ImageView checkBox;

    SelectableViewHolder(SelectableListAdapter adapter) {
        this.adapter = adapter;
    }
}
