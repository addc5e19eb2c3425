/*
 * Expandable list of skills grouped under titles: groupTitles gives the headers and childrenMap
 * maps each group position to its SkillSelf entries. Each child row fetches a SkillConfigInfo from
 * SkillService by id, level and sub-level to choose its logo and texts. Its action button then
 * becomes an unlock, maxed or upgrade button. Unlock clicks come back to purchaseSkill, which
 * calls SkillService.upgradeSkill and reports through SkillPurchaseCallback; upgrade clicks open
 * SkillLevelUpActivity.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.CommonApplication;
import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkillGroupAdapter extends BaseExpandableListAdapter{

    Context context;
    private List<String> groupTitles = new ArrayList<>();
    /**
     * Keyed by group position, so every index below groupTitles.size() needs an entry; a missing
     * key makes get return null and the child methods fail.
     */
    private Map<Integer, List<SkillSelf>> childrenMap = new HashMap<Integer, List<SkillSelf>>();

    public SkillGroupAdapter(Context context){
        this.context = context;
    }
    /**
     * Both collections are stored as given, not copied, and the list is refreshed once.
     */
    public void setData(List<String> groupTitles, Map<Integer, List<SkillSelf>> childrenMap){
        this.groupTitles = groupTitles;
        this.childrenMap = childrenMap;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the skill's name, not the SkillSelf; getChildView reads the SkillSelf from the
        // map itself.
        return childrenMap.get(groupPosition).get(childPosition).getName();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SkillViewHolder holder = null;
        // New rows inflate item_my_boss_skill and cache its five views in a SkillViewHolder tag;
        // recycled rows reuse them.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_boss_skill, null);
            holder = new SkillViewHolder(this);
            holder.logoView = convertView.findViewById(R.id.skill_logo);
            holder.nameView = convertView.findViewById(R.id.skill_name);
            holder.levelView = convertView.findViewById(R.id.skill_lv);
            holder.harmView = convertView.findViewById(R.id.skill_harm);
            holder.actionButton = convertView.findViewById(R.id.lever_up_btn);
            convertView.setTag(holder);
        }else{
            holder = (SkillViewHolder)convertView.getTag();
        }

        SkillSelf skillSelf = childrenMap.get(groupPosition).get(childPosition);
        SkillService skillService = ServiceLocator2.getService(SkillService.class);
        SkillConfigInfo configInfo = skillService.getSkillConfig(skillSelf.getId(), skillSelf.getLevel(), skillSelf.getSubLevel());
        if(configInfo != null){
            // Level 0 shows the unlock display image, any other level the skill selection image,
            // with new_c12 as placeholder.
            if(skillSelf.getLevel() == 0){
                ImageLoadHelper.displayHeadImage(configInfo.getSourceUnlockDisplay(), holder.logoView, R.color.new_c12);
            }else{
                ImageLoadHelper.displayHeadImage(configInfo.getSourceSkillSelection(), holder.logoView, R.color.new_c12);
            }

        }

        holder.nameView.setText(skillSelf.getName());
        // Without a config, the name is bound and the logo, level, damage and button are cleared
        // so a recycled row does not keep another skill's state.
        if(configInfo == null){
            holder.logoView.setImageResource(R.color.new_c12);
            holder.levelView.setText("");
            holder.harmView.setText("");
            holder.actionButton.setVisibility(View.GONE);
            holder.actionButton.setTag(null);
            holder.actionButton.setOnClickListener(null);
            return convertView;
        }
        // getBossSp picks the row form: 0 shows the skill level and the action button, 1 shows the
        // diamond cost per use and hides the button.
        if(configInfo.getBossSp() == 0){
            holder.levelView.setText(String.format("技能等级：%d", configInfo.getSkillLevel()));
            holder.actionButton.setVisibility(View.VISIBLE);
            updateSkillButton(holder, skillSelf);
        }else if(configInfo.getBossSp() == 1){
            holder.levelView.setText(String.format("每次使用花费：%d钻", configInfo.getCostDiamond()));
            holder.actionButton.setVisibility(View.GONE);
        }
        // Damage is formatted with %s, so whatever getBossDamage returns is printed in its string
        // form.
        holder.harmView.setText(String.format("造成伤害%s血", configInfo.getBossDamage()));


        return convertView;
    }

    /**
     * Sets text, colors, background and listener by state: level 0 gives an unlock button, next
     * level and next sub-level both -1 give a maxed button with no listener, anything else an
     * upgrade button.
     */
    private void updateSkillButton(SkillViewHolder holder, SkillSelf skillSelf){
        if (skillSelf.getLevel() == 0){
            holder.actionButton.setText("开启");
            // Locked skills draw name, level and damage in new_c5; the other two states use new_c3
            // and new_c2.
            holder.nameView.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.new_c5));
            holder.levelView.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.new_c5));
            holder.harmView.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.new_c5));
            holder.actionButton.setBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.btn_skill_unlock_selector));
            // The SkillSelf rides on the button tag, where the click listener reads it back.
            holder.actionButton.setTag(skillSelf);
            holder.actionButton.setOnClickListener(new SkillUnlockClickListener2(this));
        }else if (skillSelf.getNextLevel() == -1 && skillSelf.getNextSubLevel() == -1){
            holder.levelView.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.new_c3));
            holder.harmView.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.new_c3));
            holder.nameView.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.new_c2));
            holder.actionButton.setText("已满级");
            holder.actionButton.setBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.selector_c5_4dp_corner));
            holder.actionButton.setOnClickListener(null);
        }else{
            holder.levelView.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.new_c3));
            holder.harmView.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.new_c3));
            holder.nameView.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.new_c2));
            holder.actionButton.setText("升级");
            //升级
            holder.actionButton.setTag(skillSelf);
            holder.actionButton.setBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.btn_skill_level_up_selector));
            holder.actionButton.setOnClickListener(new SkillLevelUpClickListener2(this));
        }

    }

    void purchaseSkill(SkillSelf skill, String successHit) {
        // The config is looked up again for the current level; with no config nothing is sent and
        // no toast appears.
        SkillConfigInfo config = ServiceLocator2.getService(SkillService.class).getSkillConfig(skill.getId(), skill.getLevel(), skill.getSubLevel());
        if (config != null) {
            // Sends the skill id, -1, the skill's diamond cost and the config's level-up item id
            // and count; the callback shows successHit on success.
            ServiceLocator2.getService(SkillService.class).upgradeSkill(skill.getId(), -1, skill.getCostDiamond(),config.getLvlupItemId(),config.getLvlupItemNum(), new SkillPurchaseCallback(this, CommonApplication.getAppContext(), successHit, skill));
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Fails like getChild when the group has no entry in childrenMap.
        return childrenMap.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SkillTitleViewHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_boss_skill_title, null);
            holder = new SkillTitleViewHolder(this);
            holder.titleView = convertView.findViewById(R.id.tv_boss_skill_item_title);
            convertView.setTag(holder);
        }else{
            holder = (SkillTitleViewHolder)convertView.getTag();
        }
        holder.titleView.setText(groupTitles.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
