/*
 * Holds the name, logo and member-count views of one GroupListAdapter5 child row, kept as the
 * row's tag so recycled rows skip findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder3 {

    public TextView name;

    public ImageView logo;

    public TextView memberCount;

    final GroupListAdapter5 adapter;

    ChildViewHolder3(GroupListAdapter5 adapter) {
        this.adapter = adapter;
    }
}
