/*
 * Supplies a RankIndicator's tab titles as rows: setData copies the strings into the adapter's own
 * list, and setSelectedIndex records which row getView marks selected. If an indicator is set and
 * carries a hook callback, getView hands every row to that callback. Otherwise it builds a centred
 * TextView, or reuses the recycled one. Neither setter calls notifyDataSetChanged, so callers must
 * refresh after changing data or selection.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.common.ui.widget.RankIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab titles of a RankIndicator, one text row each, the selected one marked selected. A hook
 * callback set on the indicator builds the rows instead.
 */
public class RankAdapter extends BaseAdapter {
    private final RankIndicator indicator;
    private final Context context;
    private final List<String> data = new ArrayList<String>();
    /**
     * Starts at 0, so the first row is selected until it is set otherwise.
     */
    private int selectedIndex;

    public RankAdapter(RankIndicator indicator, Context context) {
        this.indicator = indicator;
        this.context = context;
    }

    public RankAdapter(Context context) {
        // With no indicator the hook check is skipped and the default text rows are always used.
        this(null, context);
    }

    public void setData(List<String> list) {
        // Clears first, so a null list leaves the adapter empty instead of keeping the old titles.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * No range check: an index outside 0..count-1, such as -1, simply marks no row.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (indicator != null && RankIndicator.getHookCallback(indicator) != null) {
            return RankIndicator.getHookCallback(indicator).createView(this, position, convertView, parent);
        }
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 shares a horizontal LinearLayout evenly: with three titles, each
        // row gets a third.
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        textView.setText(getItem(position));
        textView.setSelected(position == selectedIndex);
        return textView;
    }
}
