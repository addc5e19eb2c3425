/*
 * One page of the bag pager: a grid of items, a description line for the selected item, and an
 * empty-state text. The grid's click listener is set at construction, but the adapter is created
 * lazily on the first non-null bindItems call, which hasNoAdapter reports. Each bind clears the
 * selection, replaces the items and then switches between the grid and the empty view; the empty
 * message depends on the tab index the page was bound for.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.me.MyBagFragment;

import java.util.List;

/**
 * 背包展示页
 * 
 */
public final class BagPageView extends FrameLayout {
    private TextView emptyText;
    private GridView gridView;
    /**
     * Package-visible so BagGridItemClickListener can move the selection; null until the first
     * non-null bind.
     */
    BagGridAdapter gridAdapter;
    /**
     * Also rewritten by BagGridItemClickListener on every tap.
     */
    TextView itemText;


    /**
     * Instantiates a new bag page view.
     * 
     * @param context
     *            the context
     */
    public BagPageView(Context context) {
        super(context);
        inflate(context, R.layout.view_pager_item_my_bag_layout, this);
        emptyText = (TextView) findViewById(R.id.my_bag_empty_text);
        itemText = (TextView) findViewById(R.id.my_bag_item_text);
        gridView = (GridView) findViewById(R.id.my_bag_grid_view);
        gridView.setOnItemClickListener(new BagGridItemClickListener(this));
    }

    /**
     * 是否尚未绑定适配器
     * 
     * @return 未绑定适配器时为true
     */
    public boolean hasNoAdapter() {
        return gridAdapter == null;
    }

    /**
     * 绑定数据
     * 
     * @param items
     *            背包返回的数据
     */
    public void bindItems(List<MenuItem3> items, int position) {
        // A null list leaves the adapter, visibility and texts as they were, whereas an empty list
        // shows the empty view.
        if (items == null) {
            return;
        }
        if (gridAdapter == null) {
            gridAdapter = new BagGridAdapter(getContext());
            gridView.setAdapter(gridAdapter);
        }
        // The selection is reset to -1 before the items are replaced. As a result the description
        // computed below is null, and an old index cannot point into the new list.
        gridAdapter.setSelectedPosition(-1);
        gridAdapter.setItems(items);
        gridAdapter.notifyDataSetChanged();
        itemText.setText(gridAdapter.buildSelectedDescription());
        // 设置空页可见性
        if (gridAdapter.getCount() == 0) {
            itemText.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            // Tab indexes come from the first element of MyBagFragment's tab pairs, unboxed for
            // comparison; a position matching none of the four leaves the empty text unchanged.
            if (position == (Integer) MyBagFragment.getAllTab().first) {
                emptyText.setText("(\u2299_\u2299)\n\n\u80cc\u5305\u7a7a\u7a7a\u5982\u4e5f");
            } else if (position == (Integer) MyBagFragment.getStockTab().first) {
                emptyText.setText("( \u00af\u25bd\u00af\uff1b)\n\n\u5e76\u6ca1\u6709\u5e93\u5b58");
            } else if (position == (Integer) MyBagFragment.getSkillTab().first) {
                emptyText.setText("( \u00af\u25bd\u00af\uff1b)\n\n\u5e76\u6ca1\u6709\u6280\u80fd");
            } else if (position == (Integer) MyBagFragment.getShardTab().first) {
                emptyText.setText("( \u00af\u25bd\u00af\uff1b)\n\n\u5e76\u6ca1\u6709\u788e\u7247");
            }
        } else {
            itemText.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
    }
}
