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
		// Updates for other groups are ignored; this screen's group is replaced and redrawn.
		if(e.group.getGroup_uid()==GroupDetailActivity.getGroupId(mActivity)){
			GroupDetailActivity.setGroup(mActivity, e.group);
			GroupDetailActivity.refreshGroupInfo(mActivity);
		}
	}

}
