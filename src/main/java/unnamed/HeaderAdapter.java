/*
 * Wraps a ListAdapter for a grid and puts header rows before its cells. Each position is split at
 * headerCellCount. Below that count, the header row is position / numColumns, and only the cell
 * where position % numColumns is 0 holds that header. From that count on, the position minus
 * headerCellCount is passed to the wrapped adapter. Observers registered here are also registered
 * on the wrapped adapter, so its changes reach the grid.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter that puts full rows of header views above the wrapped adapter's cells: each header
 * takes one row of numColumns cells (its view in the first cell, empty cells after it).
 */
public class HeaderAdapter extends BaseAdapter {
    private final List<HeaderItem> headers;
    private final ListAdapter adapter;
    private int numColumns = 1;

    public HeaderAdapter(ArrayList<HeaderItem> headers, ListAdapter adapter) {
        // A null header list becomes an empty one, so the header methods need no null check.
        this.headers = headers == null ? new ArrayList<HeaderItem>() : headers;
        this.adapter = adapter;
    }

    public void setNumColumns(int numColumns) {
        // Values below 1 are ignored, which keeps the divisions and remainders by numColumns
        // defined. An unchanged value skips the redraw.
        if (numColumns >= 1 && numColumns != this.numColumns) {
            this.numColumns = numColumns;
            notifyDataSetChanged();
        }
    }

    private int headerCellCount() {
        // Example: 2 headers in 3 columns give 6 cells at positions 0 to 5. Positions 0 and 3 hold
        // the header views, and position 6 is the wrapped adapter's item 0.
        return headers.size() * numColumns;
    }

    @Override
    public int getCount() {
        return headerCellCount() + (adapter == null ? 0 : adapter.getCount());
    }

    @Override
    public Object getItem(int position) {
        if (position < headerCellCount()) {
            return position % numColumns == 0 ? headers.get(position / numColumns).data : null;
        }
        return adapter.getItem(position - headerCellCount());
    }

    @Override
    public long getItemId(int position) {
        if (position < headerCellCount()) {
            return -1;
        }
        return adapter.getItemId(position - headerCellCount());
    }

    @Override
    public boolean isEnabled(int position) {
        if (position < headerCellCount()) {
            // Filler cells are never enabled. A header cell is enabled only when its HeaderItem is
            // selectable.
            return position % numColumns == 0 && headers.get(position / numColumns).isSelectable;
        }
        return adapter.isEnabled(position - headerCellCount());
    }

    @Override
    public int getViewTypeCount() {
        return (adapter == null ? 1 : adapter.getViewTypeCount()) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCellCount()) {
            // IGNORE_ITEM_VIEW_TYPE keeps header and filler views out of recycling, so a header
            // view is never handed to the wrapped adapter as convertView.
            return IGNORE_ITEM_VIEW_TYPE;
        }
        return adapter.getItemViewType(position - headerCellCount());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < headerCellCount()) {
            if (position % numColumns == 0) {
                return headers.get(position / numColumns).view;
            }
            View empty = new View(parent.getContext());
            empty.setVisibility(View.INVISIBLE);
            return empty;
        }
        return adapter.getView(position - headerCellCount(), convertView, parent);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
