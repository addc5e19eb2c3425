/*
 * Supplies the rows of a mute wheel from MuteNewMsgCtlFragment.hours: the item count is that
 * array's length and each row shows hours[i] as text. Item and spacer rows come from two layouts
 * and reuse recycled views through a MuteWheelViewHolder kept in the view tag. Observers are
 * accepted but never kept, so the wheel is not told of data changes.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.fragment.meset.MuteNewMsgCtlFragment;

public class MuteValueWheelAdapter implements WheelDataAdapter {

    final MuteNewMsgCtlFragment fragment;

    public MuteValueWheelAdapter(MuteNewMsgCtlFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public int getItemsCount() {
        return MuteNewMsgCtlFragment.hours.length;
    }

    @Override
    public View getItemView(int i, View view, ViewGroup viewgroup) {
        MuteWheelViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(fragment.getActivity()).inflate(2130903806, null);
            holder = new MuteWheelViewHolder(fragment);
            holder.textView = (TextView) view.findViewById(2131427379);
            view.setTag(holder);
        } else {
            holder = (MuteWheelViewHolder) view.getTag();
        }
        // hours[i] has no bounds check; an index outside 0 to getItemsCount() - 1 throws
        // ArrayIndexOutOfBoundsException.
        holder.textView.setText(String.valueOf(MuteNewMsgCtlFragment.hours[i]));
        return view;
    }

    @Override
    public View getEmptyView(View view, ViewGroup viewgroup) {
        MuteWheelViewHolder holder;
        if (view == null) {
            // Spacer rows hold placeholder text and are INVISIBLE, so they take
            // space but show nothing.
            view = LayoutInflater.from(fragment.getActivity()).inflate(2130903814, null);
            holder = new MuteWheelViewHolder(fragment);
            holder.textView = (TextView) view.findViewById(2131427379);
            view.setTag(holder);
        } else {
            holder = (MuteWheelViewHolder) view.getTag();
        }
        // Text and visibility are both set on every call, so a recycled spacer row always ends up
        // hidden.
        holder.textView.setText("xxx");
        holder.textView.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver datasetobserver) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver datasetobserver) {
    }
}
