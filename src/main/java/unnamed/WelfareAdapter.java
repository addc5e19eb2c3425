/*
 * Fills the welfare grid's cells from WelfareItem entries held by BaseListAdapter. setItemCount
 * changes counts in place. getView reads the current count every time a cell is drawn.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;

import java.util.List;

/**
 * The welfare grid's cells: icon, title and a red badge with the entry's count.
 */
public class WelfareAdapter extends BaseListAdapter<WelfareItem> {

    public WelfareAdapter(Context context, List<WelfareItem> items) {
        super(context, items);
    }

    /**
     * Sets the badge count of the entry whose icon is iconRes.
     */
    public void setItemCount(int iconRes, int count) {
        // Every entry whose icon matches gets the count, so duplicates of one icon all change
        // together. No match changes nothing. This loop makes no notify call, so cells already on
        // screen keep the old number until they are drawn again.
        for (WelfareItem item : getItems()) {
            if (item.iconRes == iconRes) {
                item.count = count;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_welfare, parent, false);
        }
        WelfareItem item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.welfare_item_icon)).setImageResource(item.iconRes);
        ((TextView) convertView.findViewById(R.id.welfare_item_title)).setText(item.title);
        TextView badge = (TextView) convertView.findViewById(R.id.welfare_item_count);
        badge.setText(String.valueOf(item.count));
        // The text is set whether or not the badge shows, so a reused cell never keeps an old
        // number. For example, count 3 shows "3", while 0 or less hides the badge.
        badge.setVisibility(item.count > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
