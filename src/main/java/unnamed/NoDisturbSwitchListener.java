/*
 * Switch handler that writes 1 or 0 into the current group's no-disturbing field and saves the
 * group through GroupApi.setGroup. Nothing happens when the activity has no group yet.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupDetailActivity;

public class NoDisturbSwitchListener implements SwitchListener {
	 final GroupDetailActivity mActivity;
	 public NoDisturbSwitchListener(GroupDetailActivity act){
		 mActivity=act;
	 }
	@Override
	public void onSwitchChanged(boolean isChecked) {
		if(GroupDetailActivity.getGroup(mActivity)!=null){
			 if(isChecked)
				 GroupDetailActivity.getGroup(mActivity).setNo_disturbing(1);
			 else
				 GroupDetailActivity.getGroup(mActivity).setNo_disturbing(0);
			 ServiceLocator2.getService(GroupApi.class).setGroup(GroupDetailActivity.getGroup(mActivity));
		 }
	}

}
