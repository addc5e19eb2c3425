/*
 * Event listener for a group chat screen. On a GroupDisbandedEvent it shows a notice for the
 * event's group saying that the group has been dissolved.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupChatActivity;

public class GroupDissolvedListener implements EventListener {
	final GroupChatActivity mActivity;
	public GroupDissolvedListener(GroupChatActivity act){
		mActivity=act;
	}
	@Override
	public void onEvent(String type, Object e) {
		onGroupDissolved(type,(GroupDisbandedEvent)e);
	}
	public void onGroupDissolved(String type, GroupDisbandedEvent e){
		GroupInfo g=e.group;
		//提示用户群被解散
		GroupChatActivity.showNotice(mActivity, g, "该群已经解散");
	}
}
