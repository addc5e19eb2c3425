/*
 * Event listener that redraws the group detail screen when a NewMemberEvent's groupUid matches the
 * displayed group's uid. Events for other groups change nothing.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupDetailActivity;

public class GroupUidListener implements EventListener {
	final GroupDetailActivity mActivity;
	public GroupUidListener(GroupDetailActivity act){
		mActivity=act;
	}

	@Override
	public void onEvent(String type, Object e) {
		onGroupUidMatched(type,(NewMemberEvent)e);
	}
	public void onGroupUidMatched(String type, NewMemberEvent e){
		if(e.groupUid==GroupDetailActivity.getGroup(mActivity).getGroup_uid())
			GroupDetailActivity.refresh(mActivity);
	}
}
