/*
 * Caches the avatar, name and action button of one member row for GroupMemberAdapter's row
 * recycling.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class MemberViewHolder {
    final GroupMemberAdapter adapter;

    public ImageView avatar;
    public TextView nameText;
    public ImageView actionButton;

    MemberViewHolder(GroupMemberAdapter groupMemberAdapter) {
        this.adapter = groupMemberAdapter;
    }
}
