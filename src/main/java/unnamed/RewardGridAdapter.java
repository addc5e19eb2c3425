/*
 * Fills a grid of reward cells, each showing an image loaded from the item's extra info, with a
 * default gift drawable as the fallback, and the item's count. Cells reuse a holder stored in the
 * view tag, and the inflater and the typed getItem come from BaseListAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

public class RewardGridAdapter extends BaseListAdapter<RewardItem> {

    public RewardGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RewardViewHolder2 holder = null;
        if (convertView == null) {
            // Inflated against the parent without attaching it, so the cell keeps the layout
            // parameters from its root and the grid adds it itself.
            convertView = getInflater().inflate(
                    R.layout.grid_item_rank_reward_layout, parent, false);
            holder = new RewardViewHolder2();
            holder.rewardIcon = (ImageView) convertView.findViewById(R.id.reward_icon);
            holder.numberText = (TextView) convertView.findViewById(R.id.number_text);
            convertView.setTag(holder);
        } else {
            holder = (RewardViewHolder2) convertView.getTag();
        }

        RewardItem item = getItem(position);
        ImageLoadHelper.displayHeadImage(item.getExtraInfo(), holder.rewardIcon, R.drawable.liwumorentu);
        // String.valueOf keeps the count from being read as a string resource id by setText.
        holder.numberText.setText(String.valueOf(item.getCount()));
        return convertView;
    }

}
