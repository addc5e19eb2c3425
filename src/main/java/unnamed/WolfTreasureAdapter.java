/*
 * Grid adapter for treasures, with an optional header in the first position. When a header view is
 * set, positions shift by one: getItemCount adds one, getDataPosition subtracts one,
 * getItemViewType reports 0 for the header, and GridSpanSizeLookup makes that row span the grid.
 * Each bound row gets a click listener that passes its treasure to the selection listener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.List;

public class WolfTreasureAdapter extends RecyclerView.Adapter<TreasureViewHolder> {

    private Context context;
    private List<WolfPrivilegeInfo> treasures;
    /**
     * TreasureClickListener calls this with the tapped row's treasure.
     */
    TreasureSelectListener listener;
    /**
     * Setting or clearing it after binding shifts every position by one.
     */
    View headerView;

    public void setHeaderView(View header) {
        this.headerView = header;
    }

    public WolfTreasureAdapter(Context context, TreasureSelectListener listener) {
        this.context = context;
        this.listener = listener;
        treasures = new ArrayList<>();
    }

    /**
     * Copies the entries into the adapter's own list, so later additions or removals on the
     * argument are not seen. It does not notify observers itself.
     */
    public void setTreasures(List<WolfPrivilegeInfo> list) {
        if (treasures == null) {
            treasures = new ArrayList<>();
        }
        treasures.clear();
        treasures.addAll(list);
    }

    @Override
    public TreasureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TreasureViewHolder holder;
        if (headerView != null && viewType == 0) {
            holder = new TreasureViewHolder(this, headerView);
        } else {
            holder = new TreasureViewHolder(this, LayoutInflater.from(context).inflate(R.layout.wolf_treasure_recycle_item, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(TreasureViewHolder holder, int position) {
        if (getItemViewType(position) != 0) {
            // With a header and 3 treasures, position 2 reads index 1. The header at position 0 is
            // never filled here.
            final WolfPrivilegeInfo treasure = treasures.get(getDataPosition(position));
            if (treasure != null) {
                ImageLoadHelper.displayHeadImage(treasure.getItemIcon(), holder.icon, R.color.new_c9);
                holder.name.setText(treasure.getItemName());
                holder.timeLeft.setText(TimeTextUtil.formatRange(treasure.getTimeLeft(), "有效时间："));
                holder.price.setText(String.valueOf(treasure.getItemPrice()));
                // A new listener is set on every bind, so a recycled holder reports the treasure
                // it currently shows.
                holder.selectView.setOnClickListener(new TreasureClickListener(WolfTreasureAdapter.this, treasure));
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The span lookup is installed only for grid layouts. Other layout managers show the
        // header as an ordinary row.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(WolfTreasureAdapter.this, gridLayoutManager));
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 treasures with a header give a count of 4, and without one a count of 3.
        return headerView == null ? treasures.size() : treasures.size() + 1;
    }

    public int getDataPosition(int position) {
        return headerView == null ? position : position - 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return 0;
        }
        return 1;
    }
}
