/*
 * Backs a grid with two parallel arrays. The length of names sets the item count, and each
 * position reads its label and top icon from the same index, so icons must be at least as long as
 * names or getView throws.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The room's function grid: one item per name, with the icon of the same index above it.
 */
public class FunctionGridAdapter extends BaseAdapter {
    private final Context context;
    private final String[] names;
    private final int[] icons;

    public FunctionGridAdapter(Context context, String[] names, int[] icons) {
        this.context = context;
        this.names = names;
        this.icons = icons;
    }

    /**
     * Redraws the items (their state follows the room).
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; otherwise a new one is built.
        // Gravity, text and icon are all set again, because a reused view still holds the previous
        // item's values.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(names[position]);
        view.setCompoundDrawablesWithIntrinsicBounds(0, icons[position], 0, 0);
        return view;
    }
}
