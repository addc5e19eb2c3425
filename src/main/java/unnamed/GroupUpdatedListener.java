package unnamed;

import com.valnetec.coco.activity.group.GroupDetailActivity;

public class GroupUpdatedListener implements EventListener {
	 final GroupDetailActivity mActivity;
	 public GroupUpdatedListener(GroupDetailActivity act){
		 mActivity=act;
	 }
	@Override
	public void onEvent(String type, Object e) {
		onGroupInfoUpdated(type,(GroupInfoEvent)e);
	}
	public void onGroupInfoUpdated(String type, GroupInfoEvent e){
		// Replaces the shown group with the event's group for any group id, then redraws the info.
		GroupDetailActivity.setGroup(mActivity, e.group);
		GroupDetailActivity.refreshGroupInfo(mActivity);
	}

}
