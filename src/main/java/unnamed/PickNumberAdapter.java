package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnetec.common.R;

/**
 * Shows the number popup's preset amounts as list rows, reading `popup.numbers` on each call. The
 * last entry becomes the "other amount" row. Row backgrounds mark the top, middle and bottom of
 * the list. Clicks go to `PickNumberItemClickListener`, or to `OtherAmountClickListener` for the
 * last row.
 */
class PickNumberAdapter extends BaseAdapter {
    final PickNumberPopup popup;

    PickNumberAdapter(PickNumberPopup pickNumberPopup) {
        this.popup = pickNumberPopup;
    }

    public int getCount() {
        return this.popup.numbers.size();
    }

    public Object getItem(int position) {
        return this.popup.numbers.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        PickNumberViewHolder vh;
        if (view == null) {
            view = LayoutInflater.from(this.popup.context).inflate(R.layout.pick_num_item, null);
            vh = new PickNumberViewHolder(this);
            vh.text = (TextView) view.findViewById(R.id.number);
            view.setTag(vh);
        } else {
            vh = (PickNumberViewHolder) view.getTag();
        }

        // the last entry lets the user enter another amount
        if (position == this.popup.numbers.size() - 1) {
            vh.text.setText("其他数量");
            view.setOnClickListener(new OtherAmountClickListener(this));
        } else {
            vh.text.setText(String.valueOf(this.popup.numbers.get(position)));
            // The position, not the value, is captured, so the number is looked up again in
            // `popup.numbers` at click time.
            view.setOnClickListener(new PickNumberItemClickListener(this, position));
        }

        // Position 0 is checked first, so in a one-entry list the only row gets the top
        // background, even though it is also the last row.
        if (position == 0) {
            view.setBackground(this.popup.context.getResources().getDrawable(R.drawable.top_num_bg));
        } else if (position == this.popup.numbers.size() - 1) {
            view.setBackground(this.popup.context.getResources().getDrawable(R.drawable.bottom_num_bg));
        } else {
            view.setBackground(this.popup.context.getResources().getDrawable(R.drawable.middle_num_bg));
        }
        return view;
    }
}
