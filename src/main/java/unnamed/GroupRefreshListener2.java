/*
 * Event listener that redraws the group detail screen on every GroupMemberEvent, whatever group
 * the event refers to.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupDetailActivity;

public class GroupRefreshListener2 implements EventListener {
	final GroupDetailActivity mActivity;
	public GroupRefreshListener2(GroupDetailActivity act){
		mActivity=act;
	}

	@Override
	public void onEvent(String type, Object e) {
		onMembersRefreshed(type,(GroupMemberEvent)e);
	}
	public void onMembersRefreshed(String type, GroupMemberEvent e){
		GroupDetailActivity.refresh(mActivity);
	}
}
