/*
 * Backs a flat family member list. Each row shows avatar, display name, contribution, today's pray
 * count, time since last login and a status icon. The mode string and the manage flag decide which
 * click handler a row gets. Most handlers open a confirmation dialog whose confirm listener calls
 * back into removeMember or setMemberRole here, and those post the request through ItemApi with a
 * result callback that toasts the outcome.
 */
package unnamed;

import com.valnetec.coco.R;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FamilyMemberAdapter extends BaseAdapter {

	Context context;
	List<GuildMember> members;
	int familyId;

	private String mode; // remove, sub_leader, leader_resign, normal
	/**
	 * Holds one flag per member position, and getView reads it for every row. setAllChecked must
	 * run after each setMembers so this list is at least as long as members.
	 */
	private List<Boolean> checkedStates;
	private boolean manageMode = false;

	private static final String TAG = FamilyMemberAdapter.class.getSimpleName();

	public FamilyMemberAdapter(Context context, String mode, int familyId) {
		super();
		this.context = context;
		this.mode = mode;
		this.familyId = familyId;
		members = new ArrayList<GuildMember>();
		checkedStates = new ArrayList<Boolean>();
	}

	public void setManageMode(boolean value) {
		manageMode = value;
	}

	/**
	 * Copies the given members into the adapter's own list; null empties it.
	 */
	public void setMembers(List<GuildMember> members) {
		this.members.clear();
		if (members != null) {
			this.members.addAll(members);
		}
		notifyDataSetChanged();
	}

	public void setAllChecked(boolean checked) {
		checkedStates.clear();
		int size = members.size();
		for (int i = 0; i < size; i++) {
			checkedStates.add(checked);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing for a position past the end.
		return position < members.size() ? members.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// Child views are looked up once per inflated row and kept in a ViewHolder tag, so
		// recycled rows reuse them.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_family_member,
					null);
			holder = new ViewHolder(this);
			convertView.setTag(holder);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.item_family_member_avatar);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_family_member_name);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.item_family_member_statusIcon);

			holder.actionView = convertView
					.findViewById(R.id.item_family_member_action);
			holder.contributionView = (TextView) convertView
					.findViewById(R.id.item_family_member_contribution);
			holder.prayView = (TextView) convertView
					.findViewById(R.id.item_family_member_pray);
			holder.loginView = (TextView) convertView
					.findViewById(R.id.item_family_member_login);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GuildMember member = members.get(position);
		ImageLoadHelper.displayThumbnail(member.getHeadImgUrl(), holder.avatar,
				R.drawable.default_portrait_icon);
		holder.nameView.setText(ServiceLocator.get(ContactService.class)
				.getDisplayName(member.getMemberUid(), member.getNickName()));
		holder.contributionView.setText(String.format("历史贡献：%d",
				member.getContribution()));
		holder.prayView.setText(String.format("今日祈福：%d", member.getPrayCount()));

		String timeToPast = TimeAgoFormatter.formatTimeAgo(
				member.getLatestLogin(), System.currentTimeMillis());
		Log.e("TimeUtil", timeToPast);
		holder.loginView.setText("最近登录：" + timeToPast + "前");

		// Statuses 1, 2 and 3 each get an icon. Any other status hides the icon, so a recycled row
		// does not keep a previous member's icon.
		switch (member.getMemStatus()) {
		case 1:
			holder.statusIcon.setImageResource(R.drawable.patriarch_icon);
			holder.statusIcon.setVisibility(View.VISIBLE);
			break;
		case 2:
			holder.statusIcon.setImageResource(R.drawable.guest_icon);
			holder.statusIcon.setVisibility(View.VISIBLE);
			break;
		case 3:
			holder.statusIcon.setImageResource(R.drawable.out_home_human);
			holder.statusIcon.setVisibility(View.VISIBLE);
			break;
		default:
			holder.statusIcon.setVisibility(View.GONE);
			break;
		}

		// The action view on a checked row requests role 99 for this member at once, with no
		// dialog.
		if (checkedStates.get(position)) {
			holder.actionView.setVisibility(View.VISIBLE);
			holder.actionView
					.setOnClickListener(new RevokeClickListener2(this, member));
		} else {
			holder.actionView.setVisibility(View.GONE);
		}

		// item carries the viewing user's own status in the current family, and that status gates
		// the manage actions below.
		FamilyInfo item = ServiceLocator.get(ItemApi.class).currentItem();

		// A recycled row may still hold a listener from an earlier member, so clear it first.
		convertView.setOnClickListener(null);
		// Rows that meet no condition below stay non-clickable, and setOnClickListener makes a row
		// clickable again. The four mode strings are distinct, so at most one block applies.
		convertView.setClickable(false);

		// 移除族员
		if ("remove".equals(mode)
				&& manageMode
				&& ((item.getMemStatus() == 1 && member
						.getMemStatus() != 1) || (item
						.getMemStatus() == 3 && member
						.getMemStatus() == 99))) {
			// The row listener was cleared above, so only the current member's listener is set.
			convertView.setOnClickListener(new RemoveMemberListener(this,
					member));
		}

		// 任命副族长
		if ("sub_leader".equals(mode)
				&& manageMode
				&& item.getMemStatus() == 1
				&& member.getMemStatus() != 1
				&& member.getMemStatus() != 3) {
			// Example: in sub_leader mode a viewer of status 1 gets this listener on a member of
			// status 2, but not on a member of status 1 or 3.
			convertView.setOnClickListener(new SubLeaderListener(this, member));
		}

		// 禅让族长
		if ("leader_resign".equals(mode)
				&& manageMode
				&& item.getMemStatus() == 1
				&& member.getMemStatus() != 1) {
			// Handover needs viewer status 1 and a member whose status is not 1.
			convertView.setOnClickListener(new ResignLeaderListener(this,
					member));
		}

		// 家族成员
		if ("normal".equals(mode) && manageMode) {
			// Normal mode opens a profile from every row, without the status checks of the other
			// modes.
			convertView.setOnClickListener(new MemberClickListener2(this,
					member));
		}

		return convertView;
	}

	/**
	 * Sends a one-element uid list. The loading indicator shown here is dismissed by
	 * RemoveResultCallback.
	 */
	final void removeMember(int itemId, int uid) {
		List<Integer> uids = new ArrayList<Integer>(1);
		uids.add(uid);
		ToastDialogUtil.showLoading(context);
		ServiceLocator.get(ItemApi.class).fetchItemsList(itemId, uids,
				new RemoveResultCallback(this, context));
	}

	/**
	 * RevokeResultCallback chooses its messages by this role. For role 99 it also removes the
	 * member's row on success.
	 */
	final void setMemberRole(int familyId, GuildMember member, int role) {
		final int oldRole = role;
		ToastDialogUtil.showLoading(context);
		ServiceLocator.get(ItemApi.class).reorderItems(familyId,
				member.getMemberUid(), role,
				new RevokeResultCallback(this, context, oldRole, member));
	}

}
