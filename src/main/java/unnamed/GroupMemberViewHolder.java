package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a row's avatar, name and role views so that rebinding skips the view lookups. The
 * expandable member list's rows also hold a head image (badge) and a vest badge (actionIcon).
 */
final class GroupMemberViewHolder {
	final GroupMemberAdapter2 adapter;
	final GroupMemberExpandableAdapter host;
	public ImageView avatar;
	public TextView nameView;
	public TextView roleView;
	public ImageView badge;
	public ImageView actionIcon;

	GroupMemberViewHolder(GroupMemberAdapter2 adapter) {
		this.adapter = adapter;
		this.host = null;
	}

	GroupMemberViewHolder(GroupMemberExpandableAdapter host) {
		this.adapter = null;
		this.host = host;
	}
}
