/*
 * Gives the header row, view type 0, the full width of the grid and each treasure one cell. With a
 * span count of 3, the header spans 3.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final WolfTreasureAdapter adapter;
    final GridLayoutManager layoutManager;

    GridSpanSizeLookup(WolfTreasureAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return (adapter.getItemViewType(position) == 0) ? layoutManager.getSpanCount() : 1;
    }
}
