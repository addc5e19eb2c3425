/*
 * List adapter for the egg-breaking winners list. Every method reads the fragment's winner list
 * through BrokenEggResultFragment.getWinners instead of keeping its own copy. Each row shows a
 * two-digit rank, the winner's name, and one inflated award view per AwardItem.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.room.dialog.BrokenEggResultFragment;

import java.util.ArrayList;

/**
 * 中奖列表适配器
 *
 */
public class BrokenEggResultAdapter extends BaseAdapter {
    /**
     * Owning fragment, the source of both the winner list and the activity used for inflation.
     */
    final BrokenEggResultFragment fragment;

    private BrokenEggResultAdapter(BrokenEggResultFragment dialog) {
        this.fragment = dialog;
    }

    /**
     * The task argument is ignored; this overload only delegates to the private constructor.
     */
    public BrokenEggResultAdapter(BrokenEggResultFragment dialog, BrokenEggResultDismissTask egg) {
        this(dialog);
    }

    @Override
    public int getCount() {
        // A null winner list counts as empty, so no rows are shown before winners are set.
        return BrokenEggResultFragment.getWinners(fragment) == null ? 0 : BrokenEggResultFragment.getWinners(fragment).size();
    }

    @Override
    public Object getItem(int position) {
        return BrokenEggResultFragment.getWinners(fragment).get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row id is the winner's uid, widened to long.
        return BrokenEggResultFragment.getWinners(fragment).get(position).uid;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BrokenEggResultViewHolder viewHolder;
        // Reuses a recycled row and its cached holder when given one. Views are inflated and
        // looked up only for new rows.
        if (view == null) {
            view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.egg_result_item_layout, null);
            viewHolder = new BrokenEggResultViewHolder(fragment);
            viewHolder.positionView = (TextView) view.findViewById(R.id.position);
            viewHolder.nameView = (TextView) view.findViewById(R.id.name);
            viewHolder.awardContainer = (LinearLayout) view.findViewById(R.id.result_list);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BrokenEggResultViewHolder) view.getTag();
        }

        BrokenEggResultItem resultItem = BrokenEggResultFragment.getWinners(fragment).get(i);

        // Ranks below 10 get a leading zero: index 0 shows 01, index 8 shows 09, and index 9 shows
        // 10.
        if (i < 9) {
            viewHolder.positionView.setText(String.format("0%d", i + 1));
        } else {
            viewHolder.positionView.setText(String.valueOf(i + 1));
        }
        viewHolder.nameView.setText(String.format("%s:", resultItem.name));

        // Clears award views left from the row this view showed before; otherwise recycled rows
        // would keep adding icons.
        viewHolder.awardContainer.removeAllViews();
        ArrayList<AwardItem> list = resultItem.awards;
        if (list != null && list.size() > 0) {
            for (AwardItem item : list) {
                View awardView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.award_item, null);
                ImageView iconView = (ImageView) awardView.findViewById(R.id.icon);
                TextView countView = (TextView) awardView.findViewById(R.id.num);
                // Each award shows as "X" plus its count (count 3 gives X3), with pic_diamond
                // passed to the loader as the fallback drawable.
                countView.setText(String.format("X%d", item.count));
                ImageLoadHelper.displayHeadImage(item.iconUrl, iconView, R.drawable.pic_diamond);
                viewHolder.awardContainer.addView(awardView);
            }
        }

        return view;
    }
}
