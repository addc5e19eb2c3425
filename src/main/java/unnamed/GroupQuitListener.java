/*
 * Event listener that finishes the chat screen when a GroupDisbandEvent carries this chat's group
 * id. Events for other group ids are ignored.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupChatActivity;

public class GroupQuitListener implements EventListener {
	final GroupChatActivity mActivity;
	public GroupQuitListener(GroupChatActivity act){
		mActivity=act;
	}
	@Override
	public void onEvent(String type, Object e) {
		onGroupQuit(type,(GroupDisbandEvent)e);
	}

	public void onGroupQuit(String type, GroupDisbandEvent e){

		if(e.groupId==GroupChatActivity.getGroupId(mActivity)){
			mActivity.finish();
		}
	}
}
