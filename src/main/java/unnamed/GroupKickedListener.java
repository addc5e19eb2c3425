/*
 * Event listener for a group chat screen. On a MeKickedEvent it shows a notice for the event's
 * group telling the user that an admin removed them.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupChatActivity;

public class GroupKickedListener implements EventListener {
	final GroupChatActivity mActivity;
	public GroupKickedListener(GroupChatActivity act){
		mActivity=act;
	}
	@Override
	public void onEvent(String type, Object e) {
		onGroupKicked(type,(MeKickedEvent)e);
	}
	public void onGroupKicked(String type, MeKickedEvent e){
		GroupInfo g=e.group;
		//提示用户已被移出本群
		GroupChatActivity.showNotice(mActivity, g, "你已被管理员移出本群");
	}
}
