/*
 * Opens GroupDetailActivity for one group when its row is clicked. It uses the adapter's context
 * and the group's uid.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupDetailActivity;

class GroupClickListener4 implements View.OnClickListener{

	final GroupListAdapter2 adapter;
	final GroupInfo group;
	
	GroupClickListener4(GroupListAdapter2 adapter, GroupInfo group) {
      this.adapter=adapter;
      this.group=group;
    }

	@Override
	public void onClick(View v) {
		GroupDetailActivity.startWithSource(adapter.context, group.getGroup_uid(), null, 11);
	}
	
}
