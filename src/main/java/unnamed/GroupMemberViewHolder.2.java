package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds row views for one member row so they are looked up once per recycled view.
 */
class GroupMemberViewHolder{
    ImageView avatar;
    ImageView title;
    TextView subtitle;
    TextView badge;
    ImageView actionIcon;
    final GroupMemberExpandableAdapter host;

    GroupMemberViewHolder(GroupMemberExpandableAdapter host) {
        this.host=host;
    }
}
