/*
 * A list adapter whose views are single TextViews, one per tag. It keeps its own copy of the tags
 * and one selected position, from which each view picks its icon.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The room tag tabs of RoomHomeIndicator: the tag's title over its icon, the light icon for the
 * selected tab and the normal one for the others (icons named as drawables of the app).
 */
public class RoomHomeAdapter extends BaseAdapter {
    private final Context context;
    /**
     * setItems copies into this list, so later changes to the caller's list do not show.
     */
    private final List<RoomTagItem> items = new ArrayList<RoomTagItem>();
    /**
     * The position is not checked against the list; one outside it leaves no tab selected.
     */
    private int selectedIndex;

    public RoomHomeAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<RoomTagItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * This does not notify the adapter, so the caller must call notifyDataSetChanged for the tabs
     * to redraw.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RoomTagItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused and anything else is replaced, so every view this returns
        // is a TextView.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives every tab an equal share of a horizontal LinearLayout.
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        RoomTagItem item = getItem(position);
        boolean selected = position == selectedIndex;
        textView.setText(item.getTitle());
        textView.setSelected(selected);
        String icon = selected ? item.getIconLightRes() : item.getIconNormalRes();
        // Icon names are looked up as drawables of the app's package. A null name skips the
        // lookup, and an unknown name also yields 0. Either way the tab shows no icon.
        int resId = icon == null ? 0 : context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
        // The icon goes in the top compound slot, so it sits above the title.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
        return textView;
    }
}
