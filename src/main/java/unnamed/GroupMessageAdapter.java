/*
 * Feeds an expandable list of pending requests: each group is a section name from groupNames, and
 * its rows are the InvitedMessageInfo list stored under that name in childrenMap. For each row it
 * picks a branch by message type, then shows either the agree button or a status text based on
 * has_agreed. In the agree case it attaches a type-specific listener that holds this adapter, the
 * message and the row holder, and those listeners call reload and use context for dialogs. Group
 * headers show the row count and an ignore-all button whose prompt depends on the section kind.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * 申请与通知的adapter
 * 
 */
public class GroupMessageAdapter extends BaseExpandableListAdapter{
	Context context;
	List<String> groupNames;
	/**
	 * Keyed by the same strings held in groupNames; a name with no entry yields a null list.
	 */
	HashMap<String, List<InvitedMessageInfo>> childrenMap;
	private AccountInfo messageStore;
	
	public GroupMessageAdapter(Context ctx,List<String> groups, HashMap<String,List<InvitedMessageInfo>> children) {
		context = ctx;
		groupNames = groups;
		childrenMap = children;
		messageStore = ServiceLocator2.get(UserManager.class).getAccountInfo();
	}
	
	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final ApplyViewHolder holder;
		// Rows are recycled: the holder is built once per inflated view and stored as its tag, so
		// later calls only rebind data.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.row_apply, parent,false);
			holder = new ApplyViewHolder(this);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.agreeView = (TextView) convertView.findViewById(R.id.btn_agree);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_agreed);
			holder.messageView = (TextView) convertView.findViewById(R.id.message);
			holder.bodyView = (TextView) convertView.findViewById(R.id.body);

			convertView.setTag(holder);
		} else {
			holder = (ApplyViewHolder) convertView.getTag();
		}

		// Unlike getChildrenCount, this lookup assumes the section's list exists; the list only
		// asks for positions below that count.
		final InvitedMessageInfo msg = childrenMap.get(groupNames.get(groupPosition)).get(childPosition);

		// Each type branch ends in one of two states: status text via setStatusText, or a visible
		// agree button with a fresh listener. Because views are recycled, every branch sets the
		// visibility of both views.
		if(msg.getMessage_type() == 100){//加好友
			holder.bodyView.setVisibility(View.GONE);
			String showName = msg.getUserInfo() == null ? "" : msg.getUserInfo().getShowName();
			holder.nameView.setText(showName);
			final ContactInfo user = msg.getUserInfo();
			// isFriend is only consulted when the request carries user info.
			if(msg.getHas_agreed()==1|| (user != null && ServiceLocator2.get(ContactService.class).isFriend(user.getUid()))){
				// Example: a request with has_agreed 0 from a user already in the friend list
				// still shows the agreed text, so no agree button appears.
				setStatusText(holder,"已同意");
			}else if(msg.getHas_agreed() == 2){
				setStatusText(holder,"已拒绝");
			}else{
				holder.agreeView.setVisibility(View.VISIBLE);
				holder.statusView.setVisibility(View.GONE);
				holder.agreeView.setOnClickListener(new AgreeClickListener(this, user, msg, holder));
			}
		}else if (msg.getMessage_type() == 101){ //邀请加群
			if(msg.getHas_agreed() == 1){
				setStatusText(holder,"已同意");
			}else if(msg.getHas_agreed() == 2){
				setStatusText(holder,"已拒绝");
			}else{
				holder.agreeView.setVisibility(View.VISIBLE);
				holder.statusView.setVisibility(View.GONE);
				holder.agreeView.setOnClickListener(new ReplyRequestClickListener(this, msg,holder));
			}
			holder.nameView.setText(msg.getObj_name());
			holder.bodyView.setVisibility(View.VISIBLE);
			holder.bodyView.setText(String.format("邀请你加入群“%s”", msg.getG_name()));
		}else if (msg.getMessage_type() == 102){ //申请加群
			// A join request also counts as agreed when GroupApi already reports the requester as
			// a member of the group.
			if(msg.getHas_agreed() == 1 || ServiceLocator2.get(GroupApi.class).isGroupMember(msg.getG_uid(),msg.getObj_uid()) ){
				setStatusText(holder,"已同意");
			}else if(msg.getHas_agreed() == 2){
				setStatusText(holder,"已拒绝");
			}else{
				holder.agreeView.setVisibility(View.VISIBLE);
				holder.statusView.setVisibility(View.GONE);
				holder.agreeView.setOnClickListener(new ApproveJoinClickListener(this, msg, holder));
			}


			holder.nameView.setText(msg.getObj_name());
			holder.bodyView.setVisibility(View.VISIBLE);
			holder.bodyView.setText(String.format("申请加入群“%s”", msg.getG_name()));
		}else if (msg.getMessage_type() == 105){ //邀请加家族
			// Family invitations have a single handled state, has_agreed 3; any other value,
			// including 1 or 2, shows the agree button.
			if(msg.getHas_agreed() == 3){
				setStatusText(holder,"已处理");
			}else{
				holder.agreeView.setVisibility(View.VISIBLE);
				holder.statusView.setVisibility(View.GONE);
				holder.agreeView.setOnClickListener(new FamilyInviteClickListener(this, msg,holder));
			}
			holder.nameView.setText(msg.getObj_name());
			holder.bodyView.setVisibility(View.VISIBLE);
			holder.bodyView.setText(String.format("邀请你加入家族“%s”", msg.getG_name()));
		}
		convertView.setOnClickListener(new MessageItemClickListener(this, msg));
		String reason = msg.getExtend_msg();
		// TextUtils.isEmpty covers both null and "", so either shows the placeholder text.
		reason = TextUtils.isEmpty(reason)?"无":reason;
		ContactInfo pathInfo = ServiceLocator2.get(ContactService.class).getContact(msg.getObj_uid());
		// The avatar is only loaded when the contact is cached locally; otherwise the default
		// image is shown.
		if (pathInfo!=null){
			ImageLoadHelper.displayHeadImage(pathInfo.getHeadImgUrl(), holder.avatarView, R.drawable.default_avatar);
		}else{
			holder.avatarView.setImageResource(R.drawable.default_avatar);
		}
		holder.messageView.setText(String.format("附加信息：%s",reason));
		return convertView;
	}

	final void setStatusText(ApplyViewHolder holder,String text){
	    holder.agreeView.setVisibility(View.GONE);
	    holder.statusView.setVisibility(View.VISIBLE);
	    holder.statusView.setText(text);
    }
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childrenMap.get(groupNames.get(groupPosition)).get(childPosition);
	}
	
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	
	@Override
	public int getChildrenCount(int groupPosition) {
		// A section whose name has no list in childrenMap counts as empty rather than throwing.
		return childrenMap.get(groupNames.get(groupPosition)) == null ? 0
				: childrenMap.get(groupNames.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupNames.get(groupPosition);
	}

	@Override
	public int getChildTypeCount() {
		// getChildType returns 1, 2 or 3, and each must be below this count, so 4 leaves room for
		// all three.
		return 4;
	}
	
	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// The section kind comes from comparing the name to localized strings: friends_req gives
		// 1, join_family_req gives 3, and any other name gives 2. childPosition is ignored.
		return groupNames.get(groupPosition).equals(
				context.getString(R.string.friends_req)) ? 1 : (groupNames
				.get(groupPosition).equals(
						context.getString(R.string.join_family_req)) ? 3 : 2);
	}

	@Override
	public int getGroupCount() {
		return  groupNames == null ? 0 : groupNames.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.expandable_list_item, null);
		}
		
		String groupName = (String) getGroup(groupPosition);
		TextView groupNameView = ((TextView) convertView.findViewById(R.id.h_title));
		TextView groupNumView = ((TextView) convertView.findViewById(R.id.h_count));
		groupNameView.setText(groupName);
		List<InvitedMessageInfo> children = childrenMap.get(groupNames
				.get(groupPosition));
		// The count is only written when the section has a list; for example, three rows show
		// "(3)".
		if(children!=null){
			int size = childrenMap.get(groupNames.get(groupPosition))
					.size();
			groupNumView.setText(String.format("(%d)", size));
		}
		// Header height is fixed at 40dp converted to pixels, replacing any layout params the
		// inflated view had.
		convertView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(40.0F)));
		View cleanView = convertView.findViewById(R.id.clean);
		String msg;
		// getChildType ignores the child index, so passing 0 picks the prompt by section kind
		// alone.
		if(getChildType(groupPosition, 0) == 1)
			msg = "确定要忽略全部好友请求吗?";
		else if (getChildType(groupPosition, 0) == 3){
			msg = "确定要忽略全部家族请求吗?";
			
		}else
			msg = "确定要忽略全部群请求吗?";

		// The listener receives the section's list as looked up above, which may be null.
		cleanView.setOnClickListener(new IgnoreAllClickListener(this, children, msg, groupPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}


	/**
	 * Only the map reference is replaced here; nothing tells the list to redraw, so the caller has
	 * to notify the adapter.
	 */
	public void setChildren(HashMap<String, List<InvitedMessageInfo>> children){
		childrenMap = children;
	}
	
	public void setGroups(List<String> groups){
		groupNames = groups;
	}

	final void reload(){
		new ReloadMessagesTask(this).execute();
	}


	
}
