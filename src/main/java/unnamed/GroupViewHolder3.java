/*
 * Holds the section-title view of a GroupListAdapter5 header row, stored as the row's tag.
 */
package unnamed;

import android.widget.TextView;

class GroupViewHolder3 {

    public TextView title;

    final GroupListAdapter5 adapter;

    GroupViewHolder3(GroupListAdapter5 adapter) {
        this.adapter = adapter;
    }
}
