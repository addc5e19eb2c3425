/*
 * Click handler that asks the member list activity to show its member actions, passing that
 * activity itself.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupMemberListActivity;

public class MemberListOpenListener2 implements View.OnClickListener {
	final GroupMemberListActivity mActivity;

	public MemberListOpenListener2(GroupMemberListActivity act) {
		mActivity = act;
	}

	@Override
	public void onClick(View v) {
		GroupMemberListActivity.showMemberActions(mActivity);

	}
}
