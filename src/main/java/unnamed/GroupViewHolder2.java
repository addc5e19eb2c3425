/*
 * Caches a group row's avatar, name and count views for reuse by GroupListAdapter4.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder2 {
    ImageView avatar;
    TextView nameText;
    TextView countText;
    final GroupListAdapter4 adapter;

    GroupViewHolder2(GroupListAdapter4 adapter) {
        this.adapter = adapter;
    }
}
