/*
 * Backs a two-level member list. groupKeys orders the groups, childrenByGroup holds each group's
 * members, and every position lookup goes through both. Child rows show the same fields as the
 * flat adapter's rows but take their icon from the status or, failing that, from the title. Click
 * handling uses the same mode and manage-flag rules, with Expandable listeners that confirm in a
 * dialog and call back into removeMember or setMemberRole; setMemberRole passes the row's
 * positions on to its result callback.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FamilyMemberExpandableAdapter extends BaseExpandableListAdapter {
	// 列表名称key
	private List<Integer> groupKeys;

	Context context;
	/**
	 * Maps each group key to its members. Every key in groupKeys needs an entry here, because
	 * getChildrenCount and getChildView use the lookup without a null check.
	 */
	HashMap<Integer, List<GuildMember>> childrenByGroup; // <key,
															// value(->children)>
	int familyId;

	private String mode; // remove, sub_leader, leader_resign, normal
	private boolean manageMode = false;

	public FamilyMemberExpandableAdapter(Context context, String mode,
			int familyId) {
		super();
		this.context = context;
		this.mode = mode;
		this.familyId = familyId;
		groupKeys = new ArrayList<Integer>();
		childrenByGroup = new HashMap<Integer, List<GuildMember>>();
	}

	public void setManageMode(boolean value) {
		manageMode = value;
	}

	/**
	 * A null argument keeps the current keys or children, and a non-null one replaces them by
	 * copying, so each part can be updated on its own.
	 */
	public void setData(List<Integer> groupNames,
			HashMap<Integer, List<GuildMember>> data) {
		if (groupNames != null) {
			groupKeys.clear();
			groupKeys.addAll(groupNames);
		}
		if (data != null) {
			childrenByGroup.clear();
			childrenByGroup.putAll(data);
		}
		notifyDataSetChanged();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		String title = null;

		int groupKey = getGroupKey(groupPosition);
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_group, null);
		}

		// Key 0 gets a larger top padding (51 px against 18). Keys other than 0 and 1 get a null
		// title and keep the padding of the recycled row.
		if (groupKey == 0) {
			convertView.setPadding(0, 51, 0, 18);
			title = "家族管理";
		} else if (groupKey == 1) {
			convertView.setPadding(0, 18, 0, 18);
			title = "家族成员";
		}

		TextView text = (TextView) convertView.findViewById(R.id.tv_group_name);
		text.setText(title);
		return convertView;
	}

	@Override
	public View getChildView(int parentId, int childId, boolean isExpand,
			View convertView, ViewGroup groupView) {
		MemberViewHolder3 holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_family_member,
					null);
			holder = new MemberViewHolder3(this);
			convertView.setTag(holder);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.item_family_member_avatar);
			holder.title = (TextView) convertView
					.findViewById(R.id.item_family_member_name);
			holder.arrow = (ImageView) convertView
					.findViewById(R.id.item_family_member_statusIcon);

			holder.view = convertView.findViewById(R.id.item_family_member_action);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.item_family_member_contribution);
			holder.detail = (TextView) convertView
					.findViewById(R.id.item_family_member_pray);
			holder.status = (TextView) convertView
					.findViewById(R.id.item_family_member_login);

		} else {
			holder = (MemberViewHolder3) convertView.getTag();
		}

		// parentId and childId are the group and child positions. The group position maps to a
		// key, and the key maps to that group's member list.
		int parentKey = groupKeys.get(parentId);
		GuildMember guildMember = childrenByGroup.get(parentKey).get(childId);

		ImageLoadHelper.displayThumbnail(guildMember.getHeadImgUrl(),
				holder.avatar, R.drawable.default_portrait_icon);
		// 设置名称
		holder.title.setText(ServiceLocator.get(ContactService.class)
				.getDisplayName(guildMember.getMemberUid(),
						guildMember.getNickName()));
		holder.subtitle.setText(String.format("历史贡献：%d",
				guildMember.getContribution()));
		holder.detail.setText(String.format("今日祈福：%d",
				guildMember.getPrayCount()));
		String timeToPast = TimeAgoFormatter.formatTimeAgo(
				guildMember.getLatestLogin(), System.currentTimeMillis());
		holder.status.setText("最近登录：" + timeToPast + "前");

		// Members with status 1 or 3 show a status icon, the others their title.
		if (guildMember.getMemStatus() == 1
				|| guildMember.getMemStatus() == 3) {
			switch (guildMember.getMemStatus()) {
			case 1:
				holder.arrow.setImageResource(R.drawable.patriarch_icon);
				holder.arrow.setVisibility(View.VISIBLE);
				break;
			case 3:
				holder.arrow.setImageResource(R.drawable.guest_icon);
				holder.arrow.setVisibility(View.VISIBLE);
				break;
			default:
				holder.arrow.setVisibility(View.GONE);
				break;
			}
		} else {
			// Title codes 0 to 4 each map to an icon, and any other code hides it.
			switch (guildMember.getTitle()) {
			case 1:
				holder.arrow.setImageResource(R.drawable.familytitle_tob);
				holder.arrow.setVisibility(View.VISIBLE);
				break;
			case 2:
				holder.arrow.setImageResource(R.drawable.familytitle_arbitrator);
				holder.arrow.setVisibility(View.VISIBLE);
				break;
			case 3:
				holder.arrow.setImageResource(R.drawable.vicefamilyhead_icon);
				holder.arrow.setVisibility(View.VISIBLE);
				break;
			case 4:
				holder.arrow.setImageResource(R.drawable.chiefsteward_icon);
				holder.arrow.setVisibility(View.VISIBLE);
				break;
			case 0:
				holder.arrow.setImageResource(R.drawable.familytitle_huizhang);
				holder.arrow.setVisibility(View.VISIBLE);
				break;
			default:
				holder.arrow.setVisibility(View.GONE);
				break;
			}
		}

		// familyInfo carries the viewing user's own status in the current family, and that status
		// gates the manage actions below.
		FamilyInfo familyInfo = ServiceLocator.get(ItemApi.class).currentItem();

		// Rows that meet no condition below stay non-clickable, and setOnClickListener makes a row
		// clickable again. The mode strings are distinct, so at most one block applies.
		convertView.setOnClickListener(null);
		convertView.setClickable(false);
		// 移除族员
		if ("remove".equals(mode)
				&& manageMode
				&& ((familyInfo.getMemStatus() == 1 && guildMember
						.getMemStatus() != 1) || (familyInfo
						.getMemStatus() == 3 && guildMember
						.getMemStatus() == 99))) {
			// A recycled row's listener from an earlier member is cleared above before this one
			// is set.
			convertView.setOnClickListener(new ExpandableRemoveListener(this,
					guildMember));
		}

		// 任命副族长
		if ("sub_leader".equals(mode)
				&& manageMode
				&& familyInfo.getMemStatus() == 1
				&& guildMember.getMemStatus() != 1
				&& guildMember.getMemStatus() != 3) {
			// Example: in sub_leader mode a viewer of status 1 gets this listener, with the row's
			// positions, on a member of status 2, but not on a member of status 1 or 3.
			convertView
					.setOnClickListener(new ExpandableSubLeaderListener(this,
							guildMember, parentId, childId));
		}

		// 禅让族长
		if ("leader_resign".equals(mode)
				&& manageMode
				&& familyInfo.getMemStatus() == 1
				&& guildMember.getMemStatus() != 1) {
			// Requires viewer status 1 and a member whose status is not 1.
			convertView.setOnClickListener(new ExpandableResignListener(this,
					guildMember));
		}

		// 家族成员
		if ("normal".equals(mode) && manageMode) {
			// Normal mode opens member details from every row, with no status check.
			convertView.setOnClickListener(new MemberDetailClickListener(this,
					guildMember));
		}

		return convertView;
	}

	/**
	 * Sends the same request as the flat adapter, but the callback also gets the row's group and
	 * child positions.
	 */
	final void setMemberRole(int familyId, GuildMember member, int role,
			int parentId, int childId) {
		final int oldRole = role;
		ToastDialogUtil.showLoading(context);
		ServiceLocator.get(ItemApi.class).reorderItems(
				familyId,
				member.getMemberUid(),
				role,
				new ActionResultCallback(this, context, oldRole, parentId,
						childId));
	}

	/**
	 * Wraps the uid in a one-element list and shows the loading indicator before the request.
	 * RemoveMemberCallback3 receives the result.
	 */
	void removeMember(int itemId, int uid) {
		List<Integer> uids = new ArrayList<Integer>(1);
		uids.add(uid);
		ToastDialogUtil.showLoading(context);
		ServiceLocator.get(ItemApi.class).fetchItemsList(itemId, uids,
				new RemoveMemberCallback3(this, context));
	}

	@Override
	public int getChildTypeCount() {
		return 2;
	}

	@Override
	public int getGroupCount() {
		return null == groupKeys ? 0 : groupKeys.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Throws if the group's key has no list in childrenByGroup.
		return childrenByGroup.get(groupKeys.get(groupPosition)).size();
	}

	public Integer getGroupKey(int groupPosition) {
		return groupKeys.get(groupPosition);
	}

	@Override
	public Object getChild(int parentKey, int childKey) {
		// Returns null only when the map is empty. Otherwise both positions must be in range.
		return (childrenByGroup == null || childrenByGroup.size() <= 0) ? null
				: childrenByGroup.get(groupKeys.get(parentKey)).get(childKey);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupKey(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, which is why hasStableIds returns false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
