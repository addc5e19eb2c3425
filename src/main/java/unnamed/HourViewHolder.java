/*
 * Holds one wheel row's label, stored in the row view's tag for reuse.
 */
package unnamed;

import android.widget.TextView;

class HourViewHolder {
	public TextView label;
	final TimeFilterController owner;

	HourViewHolder(TimeFilterController timeFilterController) {
		this.owner = timeFilterController;
	}
}
