/*
 * Binds skill entries into rows that show a themed button background, the skill's level and its
 * icon. BossSkillSwitchHolder caches each row's views, so they are looked up only once per
 * inflated row.
 */
package unnamed;

import android.content.Context;

import com.valnetec.common.R;
import com.valnetec.common.game.boss.BossSkillView;

public class BossSkillSwitchAdapter extends BaseListAdapter<SimpleSkillInfo> {
    final BossSkillView skillView;

    public BossSkillSwitchAdapter(BossSkillView view, Context context) {
        super(context);
        skillView = view;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        BossSkillSwitchHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.list_item_boss_battle_switch_layout, parent, false);
            holder = new BossSkillSwitchHolder();
            holder.background = convertView.findViewById(R.id.boss_battle_fight_bg);
            holder.image = (android.widget.ImageView) convertView.findViewById(R.id.boss_battle_fight_image);
            holder.text = (android.widget.TextView) convertView.findViewById(R.id.boss_battle_fight_text);
            convertView.setTag(holder);
        } else {
            holder = (BossSkillSwitchHolder) convertView.getTag();
        }

        // The background is reset on every bind, not only on inflation, so a recycled row always
        // follows the skill view's current pink or blue theme.
        if (BossSkillView.isPinkTheme(skillView)) {
            holder.background.setBackgroundResource(R.drawable.btn_selector_boss_battle_fight_pink);
        } else {
            holder.background.setBackgroundResource(R.drawable.btn_selector_boss_battle_fight_blue);
        }

        SimpleSkillInfo entry = getItem(position);
        // A level of 5 is shown as "Lv5"; the icon loads with a transparent placeholder.
        holder.text.setText(String.format("Lv%s", entry.getLevel()));
        ImageLoadHelper.displayThumbnail(entry.getIconUrl(), holder.image, R.color.transparent);
        return convertView;
    }
}
