package unnamed;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

/**
 * Holder for a title and a grid, with no lookups of its own; the views are set through the static
 * accessors.
 */
public class GridItemViewHolder extends ChatMessageViewHolder {

    private TextView titleText;
    private GridView gridView;

    public static GridView getGridView(GridItemViewHolder holder) {
        return holder.gridView;
    }

    /**
     * Returns the value that was assigned.
     */
    public static GridView setGridView(GridItemViewHolder holder, GridView gridView) {
        return holder.gridView = gridView;
    }

    public static TextView setTitleText(GridItemViewHolder holder, TextView text) {
        return holder.titleText = text;
    }

    public static TextView getTitleText(GridItemViewHolder holder) {
        return holder.titleText;
    }

    public GridItemViewHolder(View view) {
        super(view);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
    }
}
