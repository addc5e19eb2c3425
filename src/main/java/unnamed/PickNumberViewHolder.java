package unnamed;

import android.widget.TextView;

/**
 * Caches the text view of one number-picker row.
 */
class PickNumberViewHolder {
    public TextView text;
    final PickNumberAdapter adapter;

    PickNumberViewHolder(PickNumberAdapter pickNumberAdapter) {
        this.adapter = pickNumberAdapter;
    }
}
