/*
 * Supplies the 24 hour labels of the mute dialog's end-time wheel, one reusable text row per item.
 * Each row comes from one layout and carries a ViewHolder7 in its tag, so a recycled row skips the
 * findViewById lookup. Observer registration is accepted and ignored, so the wheel is never told
 * of data changes; the labels come from the fixed static HOURS array.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.R;

class EndHourAdapter2 implements WheelDataAdapter {
    final MuteTimeDialog dialog;

    EndHourAdapter2(MuteTimeDialog dialog) {
        this. dialog = dialog;
    }


    public void registerDataSetObserver(DataSetObserver observer) {
    }

    /**
     * Always 24, the size of HOURS.
     */
    public int getItemsCount() {
        return this.dialog. HOURS.length;
    }

    /**
     * Reuses the holder kept in the view's tag. index must be in 0..23, or the array access
     * throws.
     */
    public View getItemView(int index, View convertView, ViewGroup parent) {
        ViewHolder7 holder=null;
        if (convertView== null) {
            // The row is inflated without a parent, so the inflater applies none of a parent's
            // layout parameters.
            convertView = LayoutInflater.from(this. dialog.context).inflate(R.layout.lv_game_index, null);
            holder=new ViewHolder7(this.dialog);
            holder.textView = (TextView) convertView.findViewById(R.id.wheel_view_text_tv);
            convertView.setTag(holder);
        } else {
            // A recycled row must have been built by this code, or the cast of its tag fails.
            holder = (ViewHolder7) convertView.getTag();
        }
        // Index 8 gives the label 08:00.
        holder.textView.setText(String.valueOf(this.dialog.HOURS[index]));
        return convertView;
    }

    public View getEmptyView(View convertView, ViewGroup parent) {
        ViewHolder7 holder= null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this. dialog.context).inflate(R.layout.lv_game_index, null);
            holder = new ViewHolder7(this.dialog);
            holder.textView = (TextView) convertView.findViewById(R.id.wheel_view_text_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder7) convertView.getTag();
        }

        // The empty view gets placeholder text but is made invisible, so it takes layout space
        // without showing anything.
        holder.textView.setText("xxx");
        holder.textView.setVisibility(View.INVISIBLE);
        return convertView;
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
