/*
 * Event listener that writes the new group name into the title view when a GroupInfoEvent's group
 * uid equals the chat screen's group id. Events for other groups are ignored.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupChatActivity;

public class GroupNameUpdateListener implements EventListener {
	final GroupChatActivity mActivity;
	public GroupNameUpdateListener(GroupChatActivity act){
		mActivity=act;
	}
	@Override
	public void onEvent(String type, Object e) {
		//处理群名修改事件
		updateGroupNameIfNeeded(type,(GroupInfoEvent)e);
		
	}
	//群名发生了修改
	public void updateGroupNameIfNeeded(String type, GroupInfoEvent e){
		GroupInfo g=e.group;
		if(g.getGroup_uid()==GroupChatActivity.getGroupId(mActivity)){
			GroupChatActivity.getTitleView(mActivity).setText(g.getGroup_name());
		}
	}
}
