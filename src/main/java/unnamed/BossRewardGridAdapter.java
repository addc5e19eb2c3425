/*
 * Reward grid adapter with two display modes fixed at construction. Consume mode and the default
 * gain mode use different row layouts and title formats, and binding is left to RewardItemAdapter.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.common.R;

public class BossRewardGridAdapter extends RewardItemAdapter {
    private final boolean consumeMode;

    public BossRewardGridAdapter(Context context) {
        this(context, false);
    }

    public BossRewardGridAdapter(Context context, boolean consumeMode) {
        super(context);
        this.consumeMode = consumeMode;
    }

    @Override
    protected CharSequence buildTitle(CurrencyAmount reward) {
        if (consumeMode) {
            String displayText = reward.getDisplayText();
            // Gold, diamond, prestige and single items show only their display text. Other items
            // get the count prefixed with no space, so a count of 3 gives "3" followed by the
            // text.
            if (reward.isGold() || reward.isDiamond() || reward.isPrestige() || reward.getCount() <= 1) {
                return displayText;
            } else {
                return reward.getCount() + displayText;
            }
        } else {
            // The name is mapped through CURRENCY_NAMES, falling back to the raw name when the map
            // gives nothing. The count goes on a second line, as in "name\nx5".
            String name = PayInfoParser.CURRENCY_NAMES.get(reward.getName());
            if (TextUtils.isEmpty(name)) name = reward.getName();
            return name + "\nx" + reward.getCount();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (consumeMode) {
            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.grid_item_boss_consume_layout, parent, false);
                convertView.setTag(new RewardItemViewHolder(convertView));
            }
        } else {
            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.grid_item_boss_gain_reward_layout, parent, false);
                convertView.setTag(new RewardItemViewHolder(convertView));
            }
        }
        return super.getView(position, convertView, parent);
    }
}
