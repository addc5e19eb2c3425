/*
 * Click handler on the group detail screen that calls showMenu on the activity, whatever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupDetailActivity;

public class MembersClickListener implements View.OnClickListener {
	final GroupDetailActivity activity;
	public MembersClickListener(GroupDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		GroupDetailActivity.showMenu(activity);
	}
}
