/*
 * Supplies the end-hour wheel's rows from the controller's endHours list, reusing a recycled row
 * view and its tagged holder when one is passed in. The empty row uses the same layout as a
 * filler. Observer registration does nothing, so the controller refreshes the wheel itself by
 * setting the adapter again and invalidating it after changing the list.
 */
package unnamed;

import com.valnetec.coco.R;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class EndHourAdapter implements WheelDataAdapter {
	final TimeFilterController owner;

	EndHourAdapter(TimeFilterController timeFilterController) {
		this.owner = timeFilterController;
	}

	@Override
	public int getItemsCount() {
		// Read on each call, so the count follows whatever fillEndHours last built.
		return this.owner.endHours.size();
	}

	@Override
	public View getItemView(int i, View convertView, ViewGroup viewGroup) {
		HourViewHolder hourViewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.owner.context).inflate(
					R.layout.time_item, null);
			hourViewHolder = new HourViewHolder(this.owner);
			hourViewHolder.label = (TextView) convertView
					.findViewById(R.id.label);
			convertView.setTag(hourViewHolder);
		} else {
			// A recycled view carries the holder set in its tag when it was first inflated, so the
			// label lookup runs once per view.
			hourViewHolder = (HourViewHolder) convertView.getTag();
		}
		hourViewHolder.label.setText(this.owner.endHours.get(i));
		return convertView;
	}

	@Override
	public View getEmptyView(View convertView, ViewGroup viewGroup) {
		HourViewHolder hourViewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.owner.context).inflate(
					R.layout.time_item, null);
			hourViewHolder = new HourViewHolder(this.owner);
			hourViewHolder.label = (TextView) convertView
					.findViewById(R.id.label);
			convertView.setTag(hourViewHolder);
		} else {
			hourViewHolder = (HourViewHolder) convertView.getTag();
		}
		// The filler row is given text but made invisible, so it keeps its height
		// without showing.
		hourViewHolder.label.setText("xxx");
		hourViewHolder.label.setVisibility(View.INVISIBLE);
		return convertView;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}
}
