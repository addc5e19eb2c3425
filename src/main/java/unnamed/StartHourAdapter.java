/*
 * Supplies the start-hour wheel's rows from the controller's startHours list, inflating a row and
 * its holder only when no recycled view is passed in. The empty row uses the same layout as a
 * filler. Observer calls do nothing, so after a refill the controller sets the adapter again and
 * invalidates the wheel itself.
 */
package unnamed;

import com.valnetec.coco.R;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class StartHourAdapter implements WheelDataAdapter {
	final TimeFilterController owner;

	StartHourAdapter(TimeFilterController timeFilterController) {
		this.owner = timeFilterController;
	}

	@Override
	public int getItemsCount() {
		// Read on each call, so the count matches whatever fillStartHours last built.
		return this.owner.startHours.size();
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
			// The holder was tagged onto the view when it was first inflated, so a reused row
			// skips findViewById.
			hourViewHolder = (HourViewHolder) convertView.getTag();
		}
		hourViewHolder.label.setText(this.owner.startHours.get(i));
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
