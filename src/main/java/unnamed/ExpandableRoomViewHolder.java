/*
 * Caches the child-row views that RoomGroupAdapter finds once per inflated voice_team_item.
 * Managed-room and recent-room rows both store an instance as their view tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ExpandableRoomViewHolder {
	final RoomGroupAdapter adapter;
	ExpandableRoomViewHolder(RoomGroupAdapter adapter) {
		this.adapter = adapter;
	}
	public ImageView avatarView;
	public TextView titleView;
	public TextView memberCountView;
	public TextView roomIdView;
	public TextView ownerNicknameView;
	public TextView levelView;
	public ImageView gameTypeView;
	public ImageView lockView;
}
