/*
 * Adapter for the reward items inside a rank row, showing each CurrencyAmount as an icon and a
 * count. Gold, diamond and prestige use fixed drawables, and any other reward loads a head image
 * from its extra info. Counts of ten thousand and above are shortened by formatCount.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.Locale;

public class RewardListAdapter extends BaseListAdapter<CurrencyAmount> {
    public RewardListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RewardViewHolder holder;
        if (view == null) {
            view = getInflater().inflate(R.layout.list_item_boss_fight_result_rank_reard_layout, viewGroup, false);
            holder = new RewardViewHolder();
            holder.rewardIcon = (ImageView) view.findViewById(R.id.boss_reward_result_rank_image);
            holder.rewardCount = (TextView) view.findViewById(R.id.boss_reward_result_rank_count);
            view.setTag(holder);
        } else {
            holder = (RewardViewHolder) view.getTag();
        }

        // The first item is 33 dp wide and the others 43 dp. The width is set on every bind
        // because a recycled view can come back at a different position.
        if (i == 0) {
            view.getLayoutParams().width = DensityUtil.dp2px(33f);
            // Setting the params again makes the view lay out with the changed width.
            view.setLayoutParams(view.getLayoutParams());
        } else {
            view.getLayoutParams().width = DensityUtil.dp2px(43f);
            view.setLayoutParams(view.getLayoutParams());
        }

        CurrencyAmount data = getItem(i);

        if (data.isGold()) {
            holder.rewardIcon.setImageResource(R.drawable.icon3_reward_coin);
        } else if (data.isDiamond()) {
            holder.rewardIcon.setImageResource(R.drawable.icon3_reward_diamond);
        } else if (data.isPrestige()) {
            holder.rewardIcon.setImageResource(R.drawable.icon3_reward_exp);
        } else {
//            显示头像
            ImageLoadHelper.displayHeadImage(data.getExtraInfo(),holder.rewardIcon, R.color.transparent);
        }
        holder.rewardCount.setText(formatCount(data.getCount()));

        return view;
    }

    private CharSequence formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // A fixed locale keeps the decimal separator a dot; e.g. 12345 gives 1.2万, while 9999
        // stays 9999 above.
        return String.format(Locale.CHINA, "%.1f万", count / 10000f);
    }
}
