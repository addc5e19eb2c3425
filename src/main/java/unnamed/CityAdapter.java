/*
 * Feeds the city wheel its item views. It reads the owning fragment's city list on every call, so
 * the wheel shows whatever that list holds at that moment. Item views are recycled through a
 * ViewHolder3 kept in the view's tag. The empty view uses a separate layout with hidden
 * placeholder text.
 */
package unnamed;

import com.valnetec.coco.R;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.fragment.meset.SelectZoneFragment;

public class CityAdapter implements WheelDataAdapter {

    final SelectZoneFragment owner;

    public CityAdapter(SelectZoneFragment that) {
        this.owner = that;
    }

    @Override
    public int getItemsCount() {
        // Row count tracks the live list, so a list refilled in place changes the count with no
        // copy to update.
        return SelectZoneFragment.getCityList(owner).size();
    }

    @Override
    public View getItemView(final int index, View view, final ViewGroup parent) {
        ViewHolder3 holder = null;
        // A null view means there is nothing to recycle: inflate the layout and cache its TextView
        // in the tag so later calls skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(owner.getActivity()).inflate(R.layout.layout_wheel_pop_item, null);
            holder = new ViewHolder3(owner);
            holder.text = (TextView) view.findViewById(R.id.wheel_text);
            view.setTag(holder);
        } else {
            holder = (ViewHolder3) view.getTag();
        }
        holder.text.setText(SelectZoneFragment.getCityList(owner).get(index));
        return view;
    }

    @Override
    public View getEmptyView(View view, final ViewGroup parent) {
        ViewHolder3 holder = null;
        if (view == null) {
            view = LayoutInflater.from(owner.getActivity()).inflate(R.layout.layout_wheel_pop_item_empty, null);
            holder = new ViewHolder3(owner);
            holder.text = (TextView) view.findViewById(R.id.wheel_text);
            view.setTag(holder);
        } else {
            holder = (ViewHolder3) view.getTag();
        }
        // The placeholder is set but INVISIBLE, so the empty row keeps the height of a text row
        // while showing nothing.
        holder.text.setText("xxx");
        holder.text.setVisibility(View.INVISIBLE);
        return view;
    }

    /**
     * Observers are not kept, so the wheel is never notified here; after the city list changes,
     * the province listeners set this adapter on the city wheel again instead.
     */
    @Override
    public void registerDataSetObserver(final DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(final DataSetObserver observer) {

    }

}
