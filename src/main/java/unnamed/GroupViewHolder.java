/*
 * Caches the logo, name, game icon, summary and role badge views of one group row so
 * GroupListAdapter can rebind recycled rows directly.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 群组列表项视图Holder
 */
class GroupViewHolder {
    final GroupListAdapter adapter;
    public ImageView logoView;
    public TextView groupNameText;
    public ImageView gameIconView;
    public TextView summaryText;
    public TextView roleBadge;

    GroupViewHolder(GroupListAdapter groupListAdapter) {
        this.adapter = groupListAdapter;
    }
}
