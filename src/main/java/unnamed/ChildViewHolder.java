/*
 * Caches the views of one group_list_item row. It is stored as the row's tag, so a recycled row
 * skips findViewById.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder {
    public ImageView logo;
    public TextView nameText;
    public View fansGroupButton;
    public TextView summaryText;
    final GroupListAdapter3 owner;

    ChildViewHolder(GroupListAdapter3 adapter) {
        owner = adapter;
    }
}
