/*
 * Handles the reply to a group request lookup and updates NewMessageDetailActivity. When the first
 * info entry names a closer, it shows who closed the request and how, stores the outcome on the
 * activity's request, refreshes the actions and saves the request through CartApi. A non-zero
 * status or an empty info list changes nothing.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.NewMessageDetailActivity;

import java.util.ArrayList;
import java.util.Map;

public class GroupMessageResultCallback extends ResultCallback3 {
	
	final NewMessageDetailActivity activity;

	public GroupMessageResultCallback(NewMessageDetailActivity activity, Object token) {
		super(token);
		this.activity = activity;
	}

	@Override
	public void onResult(int status, String desc, Object result) {
		handleGroupResult(status, desc, (Map) result);
	}

	public void handleGroupResult(int status, String desc, Map map) {
		if (status == 0) {
			ArrayList<Map> info = MessageUtil.getList(map, "info");
			if (info != null && info.size() != 0) {
				// A closer of -1 skips straight to hiding the action layout; any other value is
				// looked up as a user id.
				int closer = MessageUtil.getInt(info.get(0), "closer");
				Map users = (Map) map.get("users");
				if (closer != -1) {
					String close_name;
					// The name falls back in order: a fixed label when the closer is the signed-in
					// user, then the contact's show name, then the nickname stored under the
					// closer's key in the users map.
					if (closer == ServiceLocator2.getService(UserManager.class).getCurrentUser().getUid()) {
						close_name = "你";
					} else {
						ContactInfo contactInfo = ServiceLocator2.getService(ContactService.class).getContact(closer);
						if (contactInfo != null) {
							close_name = contactInfo.getShowName();
						} else {
							close_name = MessageUtil.getString((Map) users.get(closer), "nickname");
						}
					}
					String role;
					GroupMember member = ServiceLocator2.getService(GroupApi.class).getGroupPair(NewMessageDetailActivity.getRequest(activity).getG_uid(), closer);
					// A closer who is not found as a group member gets an empty role prefix.
					if (member == null) {
						role = "";
					} else {
						role = GroupMember.getGroupMemberRoleByStatus(member.getMem_role());
					}
					int operation = MessageUtil.getInt(info.get(0), "operation");
					// Example: role "" and close_name "你" with operation 1 gives "你已同意" and
					// has_agreed 1. An operation other than 1 or 2 returns before the time,
					// refresh and save steps.
					if (operation == 2) {
						NewMessageDetailActivity.getActionLayout(activity).setVisibility(View.VISIBLE);
						NewMessageDetailActivity.getNoticeText(activity).setText(String.format("%s%s已拒绝", role, close_name));
						NewMessageDetailActivity.getRequest(activity).setHas_agreed(2);
					} else if (operation == 1) {
						NewMessageDetailActivity.getActionLayout(activity).setVisibility(View.VISIBLE);
						NewMessageDetailActivity.getNoticeText(activity).setText(String.format("%s%s已同意", role, close_name));
						NewMessageDetailActivity.getRequest(activity).setHas_agreed(1);
					} else {
						return;
					}
					String close_time = MessageUtil.getString(info.get(0), "close_time");
					NewMessageDetailActivity.getDetailText(activity).setText(TimeUtils.formatShortDateTime(TimeUtils.parseTime(close_time, "yyyy-MM-dd HH:mm:ss")));
					NewMessageDetailActivity.onRefreshActions(activity);
					ServiceLocator2.getService(CartApi.class).updateCartItem(NewMessageDetailActivity.getRequest(activity));
					return;
				}
				// Hidden only when there is no closer yet.
				NewMessageDetailActivity.getActionLayout(activity).setVisibility(View.GONE);
			}
		}
	}

}
