package unnamed;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.R;

/**
 * Supplies the 24 hour labels to the end wheel, in the same way as the start adapter.
 */
class EndHourAdapter2 implements WheelDataAdapter {
    final MuteTimeDialog dialog;

    EndHourAdapter2(MuteTimeDialog paramMuteTimeDialog) {
        this. dialog = paramMuteTimeDialog;
    }


    public void registerDataSetObserver(DataSetObserver paramDataSetObserver) {
    }

    public int getItemsCount() {
        return this.dialog. HOURS.length;
    }

    /**
     * Reuses the holder kept in the view's tag. paramInt must be in 0..23, or the array access
     * throws.
     */
    public View getItemView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ViewHolder7 localViewHolder7=null;
        if (paramView== null) {
            paramView = LayoutInflater.from(this. dialog.context).inflate(R.layout.lv_game_index, null);
            localViewHolder7=new ViewHolder7(this.dialog);
            localViewHolder7.textView = (TextView) paramView.findViewById(R.id.wheel_view_text_tv);
            paramView.setTag(localViewHolder7);
        } else {
            localViewHolder7 = (ViewHolder7) paramView.getTag();
        }
        localViewHolder7.textView.setText(String.valueOf(this.dialog.HOURS[paramInt]));
        return paramView;
    }

    /**
     * The empty slot has placeholder text and is INVISIBLE, so it keeps the row height but shows
     * nothing.
     */
    public View getEmptyView(View paramView, ViewGroup paramViewGroup) {
        ViewHolder7 localViewHolder7= null;
        if (paramView == null) {
            paramView = LayoutInflater.from(this. dialog.context).inflate(R.layout.lv_game_index, null);
            localViewHolder7 = new ViewHolder7(this.dialog);
            localViewHolder7.textView = (TextView) paramView.findViewById(R.id.wheel_view_text_tv);
            paramView.setTag(localViewHolder7);
        } else {
            localViewHolder7 = (ViewHolder7) paramView.getTag();
        }

        localViewHolder7.textView.setText("xxx");
        // A recycled view stays INVISIBLE here. getItem never sets visibility back.
        localViewHolder7.textView.setVisibility(View.INVISIBLE);
        return paramView;
    }

    public void unregisterDataSetObserver(DataSetObserver paramDataSetObserver) {
    }
}
