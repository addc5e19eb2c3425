package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.fragment.DiscoverFragment;
import com.valnetec.coco.ui.NormalItemView;

import java.util.List;

/**
 * Adapter that builds a NormalItemView for each discover item.
 */
public class DiscoverItemAdapter extends BaseListAdapter<NormalItem> {

    /** outer fragment reference */
    final DiscoverFragment fragment;

    /**
     * @param fragment outer fragment instance
     * @param context  Android context
     * @param list     initial item list
     */
    public DiscoverItemAdapter(DiscoverFragment fragment, Context context, List list) {
        super(context, list);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // The background is set only on newly created views; recycled ones keep it and are just
        // rebound.
        if (convertView == null) {
            view = new NormalItemView(getContext());
            view.setBackgroundResource(2130838005);
        }
        NormalItemView itemView = (NormalItemView) view;
        itemView.bindItemInfo(getItem(position));
        return itemView;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across data changes.
        return position;
    }

    /**
     * Find an item by its unique id string.
     */
    public NormalItem findItemById(String id) {
        // An empty id matches nothing and returns null.
        if (!TextUtils.isEmpty(id)) {
            for (int i = 0; i < getCount(); i++) {
                NormalItem item = getItem(i);
                // Returns the first match, so duplicate ids only ever update the earliest item.
                if (item != null && id.equals(item.getId())) {
                    return item;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Update the tip/count display for a given item id.
     */
    public void updateItemCounts(String id, int tipCount, int tipType) {
        // Unknown ids are ignored; callers still need to notify the adapter to redraw.
        NormalItem item = findItemById(id);
        if (item != null) {
            item.setTipCount(tipCount);
            item.setTipType(tipType);
        }
    }
}
