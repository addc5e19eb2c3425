/*
 * Event listener that casts the event to JoinSuccessEvent. When its groupInfo uid equals the chat
 * screen's target id, it sets the title text to that group's name; any other uid changes nothing.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupChatActivity;

public class GroupNameChangedListener implements EventListener {
	final GroupChatActivity mActivity;
	public GroupNameChangedListener(GroupChatActivity act){
		mActivity=act;
	}
	@Override
	public void onEvent(String type, Object e) {
		
		//处理群名修改事件
		updateGroupNameIfNeeded(type,(JoinSuccessEvent)e);
		
	}
	public void updateGroupNameIfNeeded(String type, JoinSuccessEvent e){
		GroupInfo g=e.groupInfo;
		int targetId= GroupChatActivity.getTargetIdOf(mActivity);
		if(g.getGroup_uid()==targetId){
			GroupChatActivity.getTitleTextView(mActivity).setText(g.getGroup_name());
		}
	}
}
