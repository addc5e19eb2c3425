/*
 * Caches the eight views of one list_item_room row for RoomListAdapter2. It is stored as the row's
 * tag and reused when the row is recycled.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class RoomListViewHolder {
	final RoomListAdapter2 adapter;
	RoomListViewHolder(RoomListAdapter2 adapter) {
		this.adapter = adapter;
	}
	ImageView avatarView;
	TextView titleView;
	TextView nicknameView;
	TextView levelView;
	TextView roomIdView;
	TextView memberCountView;
	TextView activeView;
	ImageView lockView;
}
