package unnamed;

import com.valnetec.coco.activity.group.GroupChatActivity;

public class GroupKickedListener implements EventListener {
	final GroupChatActivity mActivity;
	public GroupKickedListener(GroupChatActivity act){
		mActivity=act;
	}
	@Override
	public void onEvent(String type, Object e) {
		onGroupKicked(type,(GroupKickedEvent)e);
	}
	/**
	 * Shows the kicked notice for whatever group the event carries, with no id match here.
	 */
	public void onGroupKicked(String type, GroupKickedEvent e){
		GroupInfo g=e.group;
		//提示用户已被移出本群
		GroupChatActivity.showGroupNotice(mActivity, g, "你已被管理员移出本群");
	}
}
