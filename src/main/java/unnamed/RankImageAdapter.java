package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.common.ui.widget.RankImageViewIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of a RankImageViewIndicator, each its icon over its word. Each item is {normal image,
 * selected image}; the selected tab shows its second image. A hook callback set on the indicator
 * builds the rows instead.
 */
public class RankImageAdapter extends BaseAdapter {
    private final RankImageViewIndicator indicator;
    private final Context context;
    private final List<int[]> data = new ArrayList<int[]>();
    private int selectedIndex;

    public RankImageAdapter(RankImageViewIndicator indicator, Context context) {
        this.indicator = indicator;
        this.context = context;
    }

    public void setData(List<int[]> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public int[] getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (RankImageViewIndicator.getHookCallback(indicator) != null) {
            return RankImageViewIndicator.getHookCallback(indicator).createView(this, position, convertView, parent);
        }
        TextView tab = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tab.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tab.setGravity(Gravity.CENTER);
        int[] images = getItem(position);
        boolean selected = position == selectedIndex;
        if (images != null && images.length > 0) {
            tab.setCompoundDrawablesWithIntrinsicBounds(0, selected && images.length > 1 ? images[1] : images[0], 0, 0);
        }
        // the tab's word under its icon: the indicator's copy of the list holds the same arrays
        tab.setText(RankPagerAdapter.tabName(images));
        tab.setSelected(selected);
        return tab;
    }
}
