/*
 * Caches the time and content text views of one RechargeRecordAdapter row.
 */
package unnamed;

import android.widget.TextView;

class RechargeViewHolder {
	public TextView timeText;
	public TextView contentText;
	final RechargeRecordAdapter adapter;

	RechargeViewHolder(RechargeRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
