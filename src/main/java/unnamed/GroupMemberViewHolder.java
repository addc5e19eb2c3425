package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a row's avatar, name and role views so that rebinding skips the view lookups.
 */
final class GroupMemberViewHolder {
	final GroupMemberAdapter2 adapter;
	public ImageView avatar;
	public TextView nameView;
	public TextView roleView;

	GroupMemberViewHolder(GroupMemberAdapter2 adapter) {
		this.adapter = adapter;
	}
}
