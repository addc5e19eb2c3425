/*
 * Lists rewards with an icon and a single title each, reusing cells through a holder kept in the
 * view's tag. Titles come from each reward's display text, with a settable prefix added only for
 * rewards that are not gold, diamond or prestige.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.common.R;

public class RewardItemAdapter extends BaseListAdapter<CurrencyAmount> {
    /**
     * Empty by default, so titles are unchanged until setPrefix is called. setPrefix does not
     * redraw rows already shown.
     */
    protected String prefix = "";

    public RewardItemAdapter(Context context) {
        super(context);
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        RewardItemViewHolder rewardItemViewHolder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.view_level_reward_single, parent, false);
            rewardItemViewHolder = new RewardItemViewHolder(convertView);
            convertView.setTag(rewardItemViewHolder);
        } else {
            rewardItemViewHolder = (RewardItemViewHolder)convertView.getTag();
        }
        CurrencyAmount currencyAmount = getItem(position);
        // The three currency kinds use fixed icons. Other rewards load an image from their extra
        // info, with a transparent placeholder.
        if (currencyAmount.isGold()) {
            rewardItemViewHolder.icon.setImageResource(R.drawable.icon3_reward_coin);
        } else if (currencyAmount.isDiamond()) {
            rewardItemViewHolder.icon.setImageResource(R.drawable.icon3_reward_diamond);
        } else if (currencyAmount.isPrestige()) {
            rewardItemViewHolder.icon.setImageResource(R.drawable.icon3_reward_exp);
        } else {
            ImageLoadHelper.displayHeadImage(currencyAmount.getExtraInfo(), rewardItemViewHolder.icon, R.color.transparent);
        }
        rewardItemViewHolder.title.setText(buildTitle(currencyAmount));
        return convertView;
    }

    protected CharSequence buildTitle(CurrencyAmount currencyAmount) {
        String displayText = currencyAmount.getDisplayText();
        // With prefix "Get ", a non-currency reward whose text is "Hat" shows "Get Hat", while
        // gold shows its text alone. Subclasses may override this.
        return (!currencyAmount.isGold() && !currencyAmount.isDiamond() && !currencyAmount.isPrestige()) ? (this.prefix + displayText) : displayText;
    }
}
