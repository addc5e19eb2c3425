/*
 * Fills grid cells with one reward each: an icon, the reward's name and its count. Items come from
 * the base list adapter's getItem. Cells are inflated once and then reused through a holder stored
 * in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

public class ChatBossResultAdapter extends BaseListAdapter<CurrencyAmount> {
    public ChatBossResultAdapter(Context context) {
        super(context);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ChatBossResultViewHolder chatBossResultViewHolder;
        // A new cell is inflated and its three child views are looked up once. Recycled cells get
        // them back from the tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            chatBossResultViewHolder = new ChatBossResultViewHolder();
            convertView = getInflater().inflate(R.layout.chat_boss_result_item_grid_item, parent, false);
            chatBossResultViewHolder.icon = (ImageView)convertView.findViewById(R.id.chat_boss_result_gv_item_iv);
            chatBossResultViewHolder.title = (TextView)convertView.findViewById(R.id.chat_boss_result_gv_item_name);
            chatBossResultViewHolder.count = (TextView)convertView.findViewById(R.id.chat_boss_result_gv_item_num);
            convertView.setTag(chatBossResultViewHolder);
        } else {
            chatBossResultViewHolder = (ChatBossResultViewHolder)convertView.getTag();
        }
        CurrencyAmount currencyAmount = getItem(position);
        // Gold, diamond and prestige rewards use fixed bundled icons. Any other kind loads an
        // image from the reward's extra info, with a transparent placeholder.
        if (currencyAmount.isGold()) {
            chatBossResultViewHolder.icon.setImageResource(R.drawable.icon3_reward_coin);
        } else if (currencyAmount.isDiamond()) {
            chatBossResultViewHolder.icon.setImageResource(R.drawable.icon3_reward_diamond);
        } else if (currencyAmount.isPrestige()) {
            chatBossResultViewHolder.icon.setImageResource(R.drawable.icon3_reward_exp);
        } else {
            ImageLoadHelper.displayHeadImage(currencyAmount.getExtraInfo(), chatBossResultViewHolder.icon, R.color.transparent);
        }
        chatBossResultViewHolder.title.setText(currencyAmount.getName());
        // Gives a label such as " x3" for a count of 3.
        chatBossResultViewHolder.count.setText(" x" + currencyAmount.getCount());
        return convertView;
    }
}
