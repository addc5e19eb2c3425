/*
 * Feeds a list view with seat members, one list_item_seat_member row each. getView reuses rows
 * through a MicUserViewHolder kept in the view tag. It then derives a section title from micUids,
 * shows the host or pending label, and takes the name from ContactService when a contact exists.
 * Last, it loads the avatar. The member list, mic set and pending set are private copies filled by
 * the setters. setPendingUids and setHostUid do not refresh, so their effect appears only on the
 * next redraw, such as after setUsers or setMicUids.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MicUserListAdapter extends BaseAdapter {
	/**
	 * Rows keep the caller's order. The section titles assume mic users come before everyone else.
	 */
	private List<SeatMember> users;
	private Context context;
	/**
	 * Uids on the mic. They only choose section titles and never reorder rows.
	 */
	private Set<Integer> micUids = new HashSet<>();
	private Set<Integer> pendingUids = new HashSet<>();
	/**
	 * -1 means no host is set, so no row shows the host label unless a member's uid is -1.
	 */
	private int hostUid = -1;


	public MicUserListAdapter(Context context) {
		this.context = context;
		this.users = new ArrayList<SeatMember>();
	}

	/**
	 * Replaces the whole set with a copy of the argument; null just clears it.
	 */
	public void setPendingUids(Set<Integer> pendingUids) {
		this.pendingUids.clear();
		if (pendingUids != null) {
			this.pendingUids.addAll(pendingUids);
		}
	}

	/**
	 * Appends after the existing rows; with null it only refreshes.
	 */
	public void addUsers(List<SeatMember> members) {
		if (members != null) {
			this.users.addAll(members);
		}
		this.notifyDataSetChanged();
	}

	public void setUsers(List<SeatMember> members) {
		this.users.clear();
		if (members != null) {
			this.users.addAll(members);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Refreshes because every section title depends on this set.
	 */
	public void setMicUids(Set<Integer> uids) {
		this.micUids.clear();
		if (uids != null) {
			this.micUids.addAll(uids);
		}
		this.notifyDataSetChanged();
	}

	public void setHostUid(int uid) {
		this.hostUid = uid;
	}

	@Override
	public int getCount() {
		return this.users.size();
	}

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}

	/**
	 * Uses List.get, so a position outside 0 to getCount()-1 throws IndexOutOfBoundsException.
	 */
	public SeatMember getUser(int position) {
		return this.users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MicUserViewHolder holder;
		// Only new rows do the findViewById lookups. Recycled rows get the same holder back from
		// the tag set below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_seat_member, parent, false);
			holder = new MicUserViewHolder(this);
			(holder.avatar) = (ImageView) convertView.findViewById(R.id.avatar);
			(holder.sectionTitle) = (TextView) convertView.findViewById(R.id.titleText);
			(holder.sectionDot) = convertView.findViewById(R.id.dotIcon);
			(holder.nameText) = (TextView) convertView.findViewById(R.id.nickNameText);
			(holder.hostLabel) = (TextView) convertView.findViewById(R.id.deviceNo);
			(holder.pendingLabel) = (TextView) convertView.findViewById(R.id.pendingText);
			convertView.setTag(holder);
		} else {
			holder = (MicUserViewHolder) convertView.getTag();
		}

		// A section title is shown on the first row and where the listeners start after the mic users.
		String title = null;
		SeatMember seatInfo = this.users.get(position);
		// Trace with users [A, B, C, D] and micUids {A, B}: row 0 gets the mic title. Row 1 gets
		// none because B is on the mic. Row 2 gets the listener title because C is off the mic and
		// B before it is on. Row 3 gets none because C before it is off. With nobody on the mic,
		// row 0 gets the listener title.
		if (position == 0) {
			if (this.micUids.contains(seatInfo.getUid())) {
				title = "上麦者";
			} else {
				title = "听众";
			}
		} else if (!micUids.contains(seatInfo.getUid())) {
			SeatMember formerSeat = this.users.get(position - 1);
			if (micUids.contains(formerSeat.getUid())) {
				title = "听众";
			}
		}

		// Host wins over pending, so a host uid that is also pending shows only the host label.
		// Every branch sets both labels because a recycled row would otherwise keep the previous
		// member's labels.
		if (seatInfo.getUid() == this.hostUid) {
			holder.hostLabel.setVisibility(View.VISIBLE);
			holder.pendingLabel.setVisibility(View.GONE);
		} else {
			if (this.pendingUids.contains(seatInfo.getUid())) {
				holder.pendingLabel.setVisibility(View.VISIBLE);
				holder.hostLabel.setVisibility(View.GONE);
			} else {
				holder.pendingLabel.setVisibility(View.GONE);
				holder.hostLabel.setVisibility(View.GONE);
			}
		}
		// The contact's display name wins; the seat nickname is used only when the service returns
		// no contact for the uid.
		ContactInfo contact = ServiceLocator.getService(ContactService.class).getContact(seatInfo.getUid());
		String name;
		if (contact == null) {
			name = seatInfo.getNickName();
		} else {
			name = contact.getShowName();
		}
		holder.nameText.setText(name);
		// TextUtils.isEmpty treats null as empty, so untitled rows hide both the title and the
		// dot.
		if (TextUtils.isEmpty(title)) {
			holder.sectionTitle.setVisibility(View.GONE);
			holder.sectionDot.setVisibility(View.GONE);
		} else {
			holder.sectionTitle.setText(title);
			holder.sectionDot.setVisibility(View.VISIBLE);
			holder.sectionTitle.setVisibility(View.VISIBLE);
		}
		ImageLoadHelper
				.displayThumbnail(
						seatInfo.getHeadimgurl(),
						holder.avatar,
						R.drawable.defaulthead_male);
		return convertView;
	}
}
