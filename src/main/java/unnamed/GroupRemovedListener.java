/*
 * Event listener that closes the chat screen when a GroupDisbandEvent's groupId equals this chat's
 * group id. Any other id leaves the screen open.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupChatActivity;

public class GroupRemovedListener implements EventListener {
	final GroupChatActivity mActivity;
	public GroupRemovedListener(GroupChatActivity act){
		mActivity=act;
	}
	@Override
	public void onEvent(String type, Object e) {
		onGroupRemoved(type,(GroupDisbandEvent)e);
	}
	public void onGroupRemoved(String type, GroupDisbandEvent e){

		if(e.groupId==GroupChatActivity.getGroupId(mActivity)){
			mActivity.finish();
		}
	}
}
