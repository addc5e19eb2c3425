/*
 * Switch handler that sets the current group's overhead field to 1 when checked or 0 when
 * unchecked, then saves the group through GroupApi.setGroup. With no group loaded it does nothing.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupDetailActivity;

public class OverheadSwitchListener implements SwitchListener {
	final GroupDetailActivity mActivity;
	public OverheadSwitchListener(GroupDetailActivity act){
		mActivity=act;
	}
	@Override
	public void onSwitchChanged(boolean isChecked) {
		if(GroupDetailActivity.getGroup(mActivity)!=null){
			 if(isChecked)
				 GroupDetailActivity.getGroup(mActivity).setOverhead(1);
			 else
				 GroupDetailActivity.getGroup(mActivity).setOverhead(0);
			 ServiceLocator2.getService(GroupApi.class).setGroup(GroupDetailActivity.getGroup(mActivity));
		 }
	}

}
