/*
 * Backs a list with one plain TextView per skill, copied from the list given to setData; each row
 * shows the skill's id, then its level and sub-level joined by a dot.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The me tab's list of the user's skills: one row each with the skill and its level.
 */
public class ClanAdapter extends BaseAdapter {
    private final Context context;
    private final List<SkillSelf> items = new ArrayList<SkillSelf>();

    public ClanAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SkillSelf> list) {
        // The items are copied in, so later changes to the caller's list don't show until setData
        // runs again; null gives an empty list.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SkillSelf getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any recycled TextView is reused; padding is 12dp at the sides and 6dp above and below,
        // scaled by density, e.g. 36 and 18 pixels at density 3.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        SkillSelf skill = getItem(position);
        // Example: id 5, level 2 and sub-level 3 read as 技能5  Lv2.3.
        view.setText("技能" + skill.getId() + "  Lv" + skill.getLevel() + "." + skill.getSubLevel());
        return view;
    }
}
