package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;

/**
 * The skills a contact has learnt, on the contact's profile (coco ContactDetailFragment): the
 * skill's icon and name (from the skill configuration) and its level.
 */
public class ContactListAdapter extends BaseListAdapter<SkillSelf> {

    public ContactListAdapter(Context context) {
        super(context);
    }

    /** "Lv" level, with ".sub" when the skill has a sub level. */
    public static String levelText(SkillSelf skill) {
        return "Lv" + skill.getLevel() + (skill.getSubLevel() > 0 ? "." + skill.getSubLevel() : "");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_contact_skill, parent, false);
        }
        SkillSelf skill = getItem(position);
        SkillService skills = ServiceLocator2.get(SkillService.class);
        SkillConfigInfo config = skills == null ? null
                : skills.loadSkillConfig(skill.getId(), skill.getLevel(), skill.getSubLevel());
        ImageView icon = (ImageView) convertView.findViewById(R.id.contact_skill_icon);
        TextView name = (TextView) convertView.findViewById(R.id.contact_skill_name);
        TextView level = (TextView) convertView.findViewById(R.id.contact_skill_level);
        if (config != null) {
            ImageLoadHelper.displayImage(config.getSourceSkillSelection(), icon, R.color.transparent);
            name.setText(config.getSkillName());
        } else {
            icon.setImageDrawable(null);
            name.setText("");
        }
        level.setText(levelText(skill));
        return convertView;
    }
}
