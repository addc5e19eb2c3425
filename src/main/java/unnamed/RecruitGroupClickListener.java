/*
 * On tap, moves the selection mark to the tapped row, posts a TypeSelectEvent carrying the tapped
 * group's id, and calls onBackPressed on the adapter's context twice. The context must be a
 * BaseActivity, since it is cast without a check.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.base.BaseActivity;

class RecruitGroupClickListener implements View.OnClickListener {

	final RecruitGroupViewHolder holder;
	final RecruitGroupAdapter adapter;

	RecruitGroupClickListener(RecruitGroupAdapter adaptor, RecruitGroupViewHolder holder) {
		this.adapter = adaptor;
		this.holder = holder;
	}

	
	@Override
	public void onClick(View v) {
		holder.selectionMark.setVisibility(View.VISIBLE);
		// selectedView stays null until a selected group is bound or a row is tapped.
		if(adapter.selectedView != null){
			adapter.selectedView.setVisibility(View.INVISIBLE);
		}
		adapter.selectedView = holder.selectionMark;
		EventManager.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_FIND_RECRUIT_GROUP_SELECT_TYPE", new TypeSelectEvent(1, Integer.valueOf(adapter.groups.get(holder.position).getmID())));
		((BaseActivity) adapter.context).onBackPressed();
		((BaseActivity) adapter.context).onBackPressed();
	}
}
