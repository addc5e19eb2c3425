package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid adapter that can show all its items or only the first few rows (collapsed). The grid's
 * column count decides how many items the collapsed rows hold. Changes of the data or of the
 * expanded state are told to the change listener (UserMedalPanel redraws its toggle then).
 */
public abstract class ExpandableGridAdapter<T> extends BaseAdapter {
    public static final int DEFAULT_COLLAPSED_ROWS = 2;

    private final Context context;
    private final GridView gridView;
    private final List<T> data = new ArrayList<T>();
    private boolean expanded;
    private int collapsedRows = DEFAULT_COLLAPSED_ROWS;
    private int columns;
    private AdapterChangeListener changeListener;

    public ExpandableGridAdapter(Context context, GridView gridView) {
        this.context = context;
        this.gridView = gridView;
    }

    public Context getContext() {
        return context;
    }

    public void setChangeListener(AdapterChangeListener listener) {
        changeListener = listener;
    }

    public void setData(List<T> items) {
        data.clear();
        if (items != null) data.addAll(items);
        notifyDataSetChanged();
        fireChanged();
    }

    public List<T> getData() {
        return data;
    }

    /** All items, shown or not. */
    public int getDataCount() {
        return data.size();
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Shows all items (true) or the collapsed rows only; tells the listener when it changes. */
    public void setExpanded(boolean expanded) {
        if (this.expanded == expanded) return;
        this.expanded = expanded;
        notifyDataSetChanged();
        fireChanged();
    }

    public void toggleExpanded() {
        setExpanded(!expanded);
    }

    public int getCollapsedRows() {
        return collapsedRows;
    }

    public void setCollapsedRows(int rows) {
        collapsedRows = Math.max(1, rows);
        notifyDataSetChanged();
    }

    /** Columns used for the collapsed count when the grid does not say (before its layout). */
    public void setColumns(int columns) {
        this.columns = columns;
        notifyDataSetChanged();
    }

    public int getColumns() {
        int n = gridView != null ? gridView.getNumColumns() : 0;
        if (n <= 0) n = columns;
        return n <= 0 ? 1 : n;
    }

    /** Items shown when collapsed. */
    public int getCollapsedCount() {
        return collapsedRows * getColumns();
    }

    @Override
    public int getCount() {
        return expanded ? data.size() : Math.min(data.size(), getCollapsedCount());
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void fireChanged() {
        if (changeListener != null) changeListener.onAdapterChanged(this);
    }
}
