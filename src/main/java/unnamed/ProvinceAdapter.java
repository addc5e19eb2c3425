/*
 * Feeds the province wheel its item views from the owning fragment's province list. It reuses
 * recycled views through a ViewHolder3 stored in each view's tag. The empty view comes from a
 * separate layout with hidden text.
 */
package unnamed;

import com.valnetec.coco.R;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.fragment.meset.SelectZoneFragment;

public class ProvinceAdapter implements WheelDataAdapter {

    final SelectZoneFragment owner;

    public ProvinceAdapter(SelectZoneFragment that) {
        this.owner = that;
    }

    @Override
    public int getItemsCount() {
        // ProvinceScrollListener uses this count as its index bound, so it must track the same
        // list that getItemView reads.
        return SelectZoneFragment.getProvinceList(owner).size();
    }

    @Override
    public View getItemView(final int index, View view, final ViewGroup parent) {
        ViewHolder3 holder = null;
        // With no recycled view, inflate the row and cache its TextView in the tag so rebinding
        // later skips findViewById.
        if (view == null) {
            view = LayoutInflater.from(owner.getActivity()).inflate(R.layout.layout_wheel_pop_item, null);
            holder = new ViewHolder3(owner);
            holder.text = (TextView) view.findViewById(R.id.wheel_text);
            view.setTag(holder);
        } else {
            holder = (ViewHolder3) view.getTag();
        }
        // Only the text changes when a view is reused, so each row shows the province at the given
        // index.
        holder.text.setText(SelectZoneFragment.getProvinceList(owner).get(index));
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
        // The text is set but INVISIBLE, so the empty row keeps a text row's height without
        // showing a label.
        holder.text.setText("xxx");
        holder.text.setVisibility(View.INVISIBLE);
        return view;
    }

    /**
     * Observers are not kept; this wheel is not told about list changes through them.
     */
    @Override
    public void registerDataSetObserver(final DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(final DataSetObserver observer) {

    }

}
