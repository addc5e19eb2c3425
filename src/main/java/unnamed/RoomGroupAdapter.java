/*
 * Expandable list adapter whose groups are integer kinds: 0 for own rooms, 1 for managed rooms, 2
 * for recently joined rooms. Each kind keys a list of children in a map. getChildType maps each
 * group kind to one of three recycled row layouts. getChildView binds the row and attaches a fresh
 * click listener holding the item. Those listeners read context and selectMode back from this
 * adapter to either return the picked room to the calling activity or join it. The recent group's
 * header also carries an action button wired to ClearRoomHistoryListener.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class RoomGroupAdapter extends BaseExpandableListAdapter {
	/**
	 * Ordered group kinds; a kind's position here is its group position.
	 */
	private List<Integer> groupTypes;
	/**
	 * Children per group kind. Kinds 0 and 1 must hold VoiceRoomInfo entries and kind 2 TeamRecord
	 * entries, because getChildView casts them that way.
	 */
	private HashMap<Integer, List<Object>> childrenByGroup;
	/**
	 * Must be an Activity when selectMode is true, since the row listeners cast it to finish with
	 * a result.
	 */
	Context context;
	/**
	 * Read by the three row listeners: when true, a click returns the room as JSON instead of
	 * joining it.
	 */
	boolean selectMode = false;

	/**
	 * These values match the group kinds 0 to 2 and must stay within 0 to getChildTypeCount() - 1
	 * for view recycling to work.
	 */
	private static int TYPE_MY_ROOM = 0;
	private static int TYPE_MANAGED_ROOM = 1;
	private static int TYPE_RECENT_ROOM = 2;

	public RoomGroupAdapter(Context c, List<Integer> groups,
			HashMap<Integer, List<Object>> children, boolean mode) {
		this.context = c;
		this.groupTypes = groups;
		this.childrenByGroup = children;
		this.selectMode = mode;
	}

	@Override
	public boolean isChildSelectable(int gPos, int cPos) {
		return true;
	}

	@Override
	public int getChildTypeCount() {
		return 3;
	}

	@Override
	public int getChildType(int gPos, int cPos) {
		// Every child of a group shares that group's row type. For example, group kind 2 yields
		// TYPE_RECENT_ROOM for each of its children.
		Integer type = groupTypes.get(gPos);
		if (type.equals(Integer.valueOf(0)))
			return TYPE_MY_ROOM;
		if (type.equals(Integer.valueOf(1)))
			return TYPE_MANAGED_ROOM;
		if (type.equals(Integer.valueOf(2)))
			return TYPE_RECENT_ROOM;
		// Any other kind falls back to the my-room layout.
		return 0;
	}

	@Override
	public int getGroupCount() {
		// A null group list shows an empty list rather than throwing.
		if (groupTypes == null) return 0;
		return groupTypes.size();
	}

	@Override
	public int getChildrenCount(int gPos) {
		// Every kind in groupTypes needs an entry in childrenByGroup; a missing key makes get
		// return null, and size() then throws a NullPointerException.
		return childrenByGroup.get(groupTypes.get(gPos)).size();
	}

	@Override
	public Object getGroup(int gPos) {
		return getGroupKind(gPos);
	}

	public Integer getGroupKind(int gPos) {
		return groupTypes.get(gPos);
	}

	@Override
	public Object getChild(int gPos, int cPos) {
		return childrenByGroup.get(groupTypes.get(gPos)).get(cPos);
	}

	@Override
	public long getGroupId(int gPos) {
		// Ids are plain positions and change when data changes, which is why hasStableIds reports
		// false.
		return gPos;
	}

	@Override
	public long getChildId(int gPos, int cPos) {
		return cPos;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int gPos, boolean isExpand, View cView, ViewGroup parent) {

		Integer type = getGroupKind(gPos);

		// The header layout is shared by all kinds, so a recycled header is re-bound in full
		// below.
		if (cView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			cView = inflater.inflate(R.layout.room_list_group_item, null);
		}

		String title = null;
		// Each branch sets the action button's visibility explicitly, because a recycled header
		// may last have been the recent group's, with its button shown.
		if (type.equals(0)) {
			cView.findViewById(R.id.btn_action).setVisibility(View.GONE);
			title = "我的房间";
		} else if (type.equals(1)) {
			cView.findViewById(R.id.btn_action).setVisibility(View.GONE);
			title = "我管理的房间";
		} else if (type.equals(2)) {
			cView.findViewById(R.id.btn_action).setVisibility(View.VISIBLE);
			// A new listener is attached on each bind, replacing any earlier one on this button.
			cView.findViewById(R.id.btn_action).setOnClickListener(new ClearRoomHistoryListener(this));
			title = "最近加入";
		}
		((TextView) cView.findViewById(R.id.txt_title)).setText(title);

		return cView;
	}

	@Override
	public View getChildView(int gPos, int cPos, boolean isLastChild,
			View cView, ViewGroup parent) {

		// Because the list recycles views per child type, a convertView reaching a branch was
		// inflated by that same branch, so its tag has the matching holder class.
		int type = getChildType(gPos, cPos);

		if (type == TYPE_MY_ROOM) {
			RoomRowViewHolder holder;
			if (cView == null) {
				holder = new RoomRowViewHolder(this);
				LayoutInflater inflater = (LayoutInflater) this.context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// This branch inflates with the parent and attachToRoot false, so the layout's
				// root layout params apply without adding the row twice.
				cView = inflater.inflate(R.layout.my_voice_team_item,
						parent, false);
				holder.avatarView = (ImageView) cView.findViewById(R.id.team_head_img);
				holder.gameTypeView = (ImageView) cView.findViewById(R.id.room_game_type);
				holder.titleView = (TextView) cView.findViewById(R.id.room_name);
				holder.memberCountView = (TextView) cView.findViewById(R.id.room_members);
				holder.roomIdView = (TextView) cView.findViewById(R.id.room_id);
				holder.lockView = (ImageView) cView.findViewById(R.id.iv_lock);
				cView.setTag(holder);
			} else {
				holder = (RoomRowViewHolder) cView.getTag();
			}
			VoiceRoomInfo info = (VoiceRoomInfo) childrenByGroup
					.get(groupTypes.get(gPos)).get(cPos);
			// Only this branch guards against a null entry; the row is then returned without any
			// new binding.
			if (info == null) return cView;

			ImageLoadHelper.displayHeadImage(info.getHeadImgUrl(),
					holder.avatarView, R.drawable.head_room_default);
			holder.titleView.setText(info.getTitle());
			// Formats, for example, 12 members as "12人" and room id 3001 as "房间号:3001".
			holder.memberCountView.setText(String.format("%d人", info.getMemberNum()));
			holder.roomIdView.setText(String.format("房间号:%d", info.getRoomId()));

			// subKind is checked before kind: subKind 1 shows the bull icon and 2 the wolf icon,
			// even when kind is 0. Only kind 0 with any other subKind shows the chat icon, and
			// everything else hides it. Each branch sets visibility, because a recycled row may
			// have hidden the icon.
			if (info.getSubKind() == 1) {
				holder.gameTypeView.setVisibility(View.VISIBLE);
				holder.gameTypeView.setImageResource(R.drawable.icon_room_bull);
			} else if (info.getSubKind() == 2) {
				holder.gameTypeView.setVisibility(View.VISIBLE);
				holder.gameTypeView.setImageResource(R.drawable.icon_room_wolf);
			}else if(info.getKind()==0){
				holder.gameTypeView.setVisibility(View.VISIBLE);
				holder.gameTypeView.setImageResource(R.drawable.icon_room_chat);
			}else {
				holder.gameTypeView.setVisibility(View.GONE);
			}

			// Only hasPwd equal to 1 shows the lock; any other value hides it.
			if (info.getHasPwd() == 1)
				holder.lockView.setVisibility(View.VISIBLE);
			else
				holder.lockView.setVisibility(View.GONE);
			final String rid = info.getRid();
			// A new listener per bind replaces the one from the row's previous item, so clicks act
			// on the room now shown.
			cView.setOnClickListener(new MyRoomClickListener(this, info, rid));

		} else if (type == TYPE_MANAGED_ROOM) {

			ExpandableRoomViewHolder holder;
			if (cView == null) {
				holder = new ExpandableRoomViewHolder(this);
				LayoutInflater inflater = (LayoutInflater) this.context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflated with a null root, unlike the my-room branch, so the layout root's own
				// layout params are not applied.
				cView = inflater.inflate(R.layout.voice_team_item, null);

				holder.avatarView = (ImageView) cView
						.findViewById(R.id.room_image_portrait);
				holder.titleView = (TextView) cView.findViewById(R.id.room_name);
				holder.memberCountView = (TextView) cView.findViewById(R.id.room_members);
				holder.roomIdView = (TextView) cView.findViewById(R.id.room_id);
				holder.ownerNicknameView = (TextView) cView.findViewById(R.id.room_owner_nickname);
				holder.levelView = (TextView) cView.findViewById(R.id.room_level);
				holder.gameTypeView = (ImageView) cView.findViewById(R.id.room_game_type);
				holder.lockView = (ImageView) cView.findViewById(R.id.iv_lock);
				cView.setTag(holder);
			} else {
				holder = (ExpandableRoomViewHolder) cView.getTag();
			}

			// Entries in the managed group are cast without a null check.
			VoiceRoomInfo info = (VoiceRoomInfo) childrenByGroup
					.get(groupTypes.get(gPos)).get(cPos);
			if (info.getSubKind() == 1) {
				holder.gameTypeView.setVisibility(View.VISIBLE);
				holder.gameTypeView.setImageResource(R.drawable.icon_room_bull);
			} else if (info.getSubKind() == 2) {
				holder.gameTypeView.setVisibility(View.VISIBLE);
				holder.gameTypeView.setImageResource(R.drawable.icon_room_wolf);
			}else if(info.getKind()==0){
				holder.gameTypeView.setVisibility(View.VISIBLE);
				holder.gameTypeView.setImageResource(R.drawable.icon_room_chat);
			}else {
				holder.gameTypeView.setVisibility(View.GONE);
			}

			if (info.getHasPwd() == 1)
				holder.lockView.setVisibility(View.VISIBLE);
			else
				holder.lockView.setVisibility(View.GONE);

			holder.titleView.setText(info.getTitle());
			holder.memberCountView.setText(String.format("%d人", info.getMemberNum()));
			// A level of 7 displays as "LV7".
			holder.levelView.setText(String.format("LV%d", info.getLevel()));
			holder.ownerNicknameView.setText(info.getNickName());
			holder.roomIdView.setText(String.format("房间号:%d", info.getRoomId()));
			ImageLoadHelper.displayHeadImage(info.getHeadImgUrl(), holder.avatarView,
					R.drawable.head_room_default);

			final String rid = info.getRid();
			cView.setOnClickListener(new ManagedRoomClickListener2(this, info, rid));

		} else if (type == TYPE_RECENT_ROOM) {
			ExpandableRoomViewHolder holder;
			if (cView == null) {
				holder = new ExpandableRoomViewHolder(this);
				LayoutInflater inflater = (LayoutInflater) this.context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				cView = inflater.inflate(R.layout.voice_team_item, null);
				holder.avatarView = (ImageView) cView.findViewById(R.id.room_image_portrait);
				holder.titleView = (TextView) cView.findViewById(R.id.room_name);
				holder.memberCountView = (TextView) cView.findViewById(R.id.room_members);
				holder.roomIdView = (TextView) cView.findViewById(R.id.room_id);
				holder.ownerNicknameView = (TextView) cView.findViewById(R.id.room_owner_nickname);
				holder.levelView = (TextView) cView.findViewById(R.id.room_level);
				holder.gameTypeView = (ImageView) cView.findViewById(R.id.room_game_type);
				holder.lockView = (ImageView) cView.findViewById(R.id.iv_lock);
				cView.setTag(holder);
			} else {
				holder = (ExpandableRoomViewHolder) cView.getTag();
			}

			// Recent-room entries must be TeamRecord objects; anything else throws
			// ClassCastException here.
			TeamRecord data = (TeamRecord) childrenByGroup
					.get(groupTypes.get(gPos)).get(cPos);

			if (data.getSubKind() == 1) {
				holder.gameTypeView.setVisibility(View.VISIBLE);
				holder.gameTypeView.setImageResource(R.drawable.icon_room_bull);
			} else if (data.getSubKind() == 2) {
				holder.gameTypeView.setVisibility(View.VISIBLE);
				holder.gameTypeView.setImageResource(R.drawable.icon_room_wolf);
			}else if(data.getKind()==0){
				holder.gameTypeView.setVisibility(View.VISIBLE);
				holder.gameTypeView.setImageResource(R.drawable.icon_room_chat);
			}else {
				holder.gameTypeView.setVisibility(View.GONE);
			}
			if (data.getHasPwd()==1)
				holder.lockView.setVisibility(View.VISIBLE);
			else
				holder.lockView.setVisibility(View.GONE);

			holder.titleView.setText(data.getTitleName());
			// Recent rows show the record's online count, where room rows show member count.
			holder.memberCountView.setText(String.format("%d人", data.getOnlineNum()));
			holder.levelView.setText(String.format("LV%d", data.getLevel()));
			holder.ownerNicknameView.setText(data.getTeamLeaderNickname());
			holder.roomIdView.setText(String.format("房间号:%d", data.getRoomId()));
			ImageLoadHelper.displayHeadImage(data.getTeamLeaderImgUrl(), holder.avatarView,
					R.drawable.head_room_default);
			// The host highlight compares nicknames, not uids. A leader nickname equal to the
			// current user's nickname gets the green border; every other row gets an orange
			// background. The leader nickname must be non-null for equals to be called.
			String selfNickName = ServiceLocator2.getManager(UserManager.class).getCurrentUser().getNickname();
			if (data.getTeamLeaderNickname().equals(selfNickName)) {
				holder.avatarView.setBackgroundResource(R.drawable.border_room_host_green);
			} else {
				holder.avatarView.setBackgroundColor(this.context.getResources().getColor(R.color.orange));
			}

			// Recent rows join by the record's voice team id rather than a rid field.
			final String rid = data.getVoiceTeamId();
			cView.setOnClickListener(new RecentRoomClickListener2(this, rid, data));
		}

		return cView;
	}

	/**
	 * Only swaps the reference; the list redraws with the new data only after notifyDataSetChanged
	 * is called.
	 */
	public void setChildren(HashMap<Integer, List<Object>> data) {
		childrenByGroup = data;
	}

	/**
	 * Group kinds and children must be replaced consistently, so every new kind has a list in the
	 * children map.
	 */
	public void setGroupTypes(List<Integer> sets) {
		groupTypes = sets;
	}

}
