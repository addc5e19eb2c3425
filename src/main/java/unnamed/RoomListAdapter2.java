/*
 * Flat list adapter for VoiceRoomInfo rooms. It keeps its own list, which setItems replaces and
 * addItems appends to, each followed by a redraw. getView recycles rows through a
 * RoomListViewHolder tag, binds the room's avatar, title, host, level, id, member count, active
 * badge and lock, then attaches a RoomItemClickListener7 that joins the room.
 */
package unnamed;

import com.valnetec.coco.R;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class RoomListAdapter2 extends BaseAdapter {
	FragmentActivity activity;
	/**
	 * Owned copy of the rooms: callers' lists are copied in with addAll, so later changes to those
	 * lists do not reach the adapter.
	 */
	private List<VoiceRoomInfo> items;

	public void setItems(List<VoiceRoomInfo> items) {
		// Clearing first means a null or empty argument leaves the list empty and still triggers a
		// redraw.
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		this.notifyDataSetChanged();
	}

	public void addItems(List<VoiceRoomInfo> items) {
		// Appends, for paging: with 20 items shown, adding 20 more gives a count of 40. A null
		// argument only triggers a redraw.
		if (items != null) {
			this.items.addAll(items);
		}
		this.notifyDataSetChanged();
	}

	public RoomListAdapter2(FragmentActivity activity) {
		this.activity = activity;
		this.items = new ArrayList<VoiceRoomInfo>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		// Ids are positions, so they shift when items are replaced.
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RoomListViewHolder holder = null;
		// A new row inflates the layout once and caches its views in a holder tag; recycled rows
		// reuse the tag.
		if (convertView == null) {
			holder = new RoomListViewHolder(this);
			convertView = View.inflate(activity, R.layout.list_item_room, null);

			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.img_room_head);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.txt_room_name);
			holder.nicknameView = (TextView) convertView
					.findViewById(R.id.txt_room_hostname);
			holder.levelView = (TextView) convertView
					.findViewById(R.id.txt_room_level);
			holder.roomIdView = (TextView) convertView
					.findViewById(R.id.txt_room_id);
			holder.memberCountView = (TextView) convertView
					.findViewById(R.id.txt_room_member);
			holder.activeView = (TextView) convertView
					.findViewById(R.id.txt_room_active);
			holder.lockView = (ImageView) convertView
					.findViewById(R.id.iv_lock);
			convertView.setTag(holder);
		} else {
			holder = (RoomListViewHolder) convertView.getTag();
		}

		VoiceRoomInfo room = (VoiceRoomInfo) getItem(position);
		ImageLoadHelper.displayHeadImage(room.getHeadImgUrl(), holder.avatarView,
				 R.drawable.head_room_default);
		holder.titleView.setText(room.getTitle());

		holder.nicknameView.setText(room.getNickName());
		// Builds text by concatenation, for example "Lv3", "房间号1024" with no colon, and "8人".
		holder.levelView.setText("Lv" + room.getLevel());
		holder.roomIdView.setText("房间号"+room.getRoomId());

		holder.memberCountView.setText(room.getMemberNum() + "人");
		// Only flags 0 and 1 change the badge; any other value keeps whatever visibility the
		// recycled row last had.
		if (room.getActiveFlag() == 0)  holder.activeView.setVisibility(View.GONE);
		else if (room.getActiveFlag() == 1) holder.activeView.setVisibility(View.VISIBLE);

		if (room.getHasPwd()==1)holder.lockView.setVisibility(View.VISIBLE);
		else holder.lockView.setVisibility(View.GONE);

		// Replacing the listener on every bind keeps a recycled row's click tied to its current
		// room.
		convertView.setOnClickListener(new RoomItemClickListener7(this, room));

		return convertView;
	}
}
