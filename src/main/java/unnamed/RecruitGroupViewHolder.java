/*
 * Holds one group row's views, its current position and the one click listener attached when the
 * row was inflated.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class RecruitGroupViewHolder {

	final RecruitGroupAdapter adapter;
	TextView nameView;
	TextView countView;
	View selectionMark;
	int position;
	View.OnClickListener clickListener;

	RecruitGroupViewHolder(RecruitGroupAdapter adaptor) {
		this.adapter = adaptor;
	}
}
