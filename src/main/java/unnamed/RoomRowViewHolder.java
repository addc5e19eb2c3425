/*
 * Caches one my_voice_team_item row's views for RoomGroupAdapter's own-room group. It is kept as
 * the row's tag for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class RoomRowViewHolder {
	final RoomGroupAdapter adapter;
	RoomRowViewHolder(RoomGroupAdapter adapter) {
		this.adapter = adapter;
	}
	public ImageView gameTypeView;
	public TextView titleView;
	public TextView memberCountView;
	public TextView roomIdView;
	public ImageView lockView;
	public ImageView avatarView;
}
