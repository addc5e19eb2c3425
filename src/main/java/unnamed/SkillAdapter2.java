/*
 * Feeds a grid of skills for a launch panel: each row shows a skill's logo, name and description,
 * a price in the cost type chosen for the adapter, and five level slots whose drawables depend on
 * the skill's level and sub-level. Callers load rows with setSkills and then choose the cost type
 * with setCostType or setPayType. getView reads skills and costTypes at the same position, so
 * costTypes must be refilled after the last setSkills. Row images and item icons come from config
 * lookups through ServiceLocator2. Level-0 rows get a SkillHintClickListener, and every other row
 * gets a SkillClickListener. purchaseSkill builds a SkillActive request for targetUid, pays with
 * the first entry of costTypes, and passes it to SkillService.useSkill with a SkillResultHandler.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.skill.SkillLaunchPanelFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A BaseAdapter over an in-memory skill list. It reaches the activity and resources only through
 * panel. getView inflates rows with panel.getActivity() and reads colors from
 * panel.getResources(), and purchaseSkill shows its loading indicator on panel.getActivity().
 * Those paths expect the panel to be attached while they run.
 */
public class SkillAdapter2 extends BaseAdapter {
    /** The launch panel (common or coco SkillLaunchPanelFragment) the grid is in. */
    protected android.support.v4.app.DialogFragment panel;
    /**
     * The adapter's own list of rows, created in the constructor and never replaced. setSkills
     * clears and refills it, so getCount, getItem and getView always read the same instance.
     */
    private ArrayList<SkillSelf> skills;
    /** The skills' target; 0 when there is none. */
    private int targetUid;
    /**
     * One cost type per row, parallel to skills. setCostType writes the same value into every
     * slot, so entry 0 stands for the whole adapter when purchaseSkill reads it. setSkills does
     * not resize this list.
     */
    private List<Integer> costTypes;

    /**
     * A null user gives targetUid 0, and purchaseSkill then returns before doing anything.
     * Otherwise the user's uid becomes the target of every skill used from this adapter.
     */
    public SkillAdapter2(SkillLaunchPanelFragment panel, SeatMember user) {
        this(panel, user == null ? 0 : user.getUid());
    }

    /** For a launch panel of either generation, aimed at the user targetUid (0 = none). */
    public SkillAdapter2(android.support.v4.app.DialogFragment panel, int targetUid) {
        // Both constructors end here. Both lists start empty, so getCount is 0 and purchaseSkill
        // returns early until setSkills and setCostType have run.
        this.panel = panel;
        this.targetUid = targetUid;
        skills = new ArrayList<>();
        costTypes = new ArrayList<>();
    }

    /** The common panel's result listener (the coco panel has none). */
    public SkillLaunchPanelFragment.SkillResultListener getSkillResultListener() {
        // The instanceof check keeps the cast from throwing for any other DialogFragment, which
        // simply yields null.
        return panel instanceof SkillLaunchPanelFragment
                ? ((SkillLaunchPanelFragment) panel).getSkillResultListener() : null;
    }

    /** setCostType under the coco panel's name (0 diamond, 1 gold, 2 item). */
    public void setPayType(int payType) {
        // Delegates unchanged, so the ordering rule of setCostType applies: call it after
        // setSkills so that every row has an entry.
        setCostType(payType);
    }

    /**
     * Opens the recharge page, whatever the method name says. It fetches the NavigatorModule
     * implementation from DifferenceHandler and passes the panel's activity along with a fixed
     * source label string.
     */
    protected void openLaunchPanel(){
        DifferenceHandler.getHandler(NavigatorModule.class).openRechargePage(panel.getActivity(), "skill Launch Panel");
    }

    /**
     * Replaces all rows; a null list just empties the adapter. Only the references are added, so
     * later changes to the caller's list do not alter the rows, but changes made to the SkillSelf
     * objects themselves do show up. costTypes is left as it was, so setCostType has to follow
     * this call to give every new row a cost type.
     */
    public void setSkills(List<SkillSelf> skills) {
        this.skills.clear();
        if (skills != null) {
            this.skills.addAll(skills);
        }
        // Makes the attached AdapterView ask getCount again and rebind its visible rows with the
        // new list.
        notifyDataSetChanged();
    }

    /**
     * Fills costTypes with costType once per current row. For example, three skills and costType 1
     * give [1, 1, 1]. With no skills the list ends up empty, and purchaseSkill will then return
     * early.
     */
    public void setCostType(int costType) {
        // Cleared first, so repeated calls do not append entries past the number of rows.
        costTypes.clear();
        int size = skills.size();
        for (int i = 0; i < size; i++) {
            // The same value goes into every slot. getView and purchaseSkill depend on that
            // uniformity, and there is no way here to give rows different types.
            costTypes.add(costType);
        }
        // Rebinds visible rows so that their price views switch to the new cost type.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The row count comes from skills alone; costTypes does not affect it.
        return skills.size();
    }

    @Override
    public Object getItem(int position) {
        // Only the upper bound is checked. A position at or past the end returns null, and a
        // negative position reaches ArrayList.get, which throws IndexOutOfBoundsException.
        if (position >= skills.size()) {
            return null;
        }
        return skills.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not follow its skill when setSkills
        // reorders the list. hasStableIds stays at BaseAdapter's default of false.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Standard holder reuse: a new row is inflated and its children looked up once, and the
        // holder is stored as the view's tag. A recycled row gets its holder back from that tag.
        // Because rows are reused, each bind step below must set every property it can change, or
        // a value from an earlier skill stays on screen.
        ItemViewHolder3 holder = null;
        if (convertView == null) {
            // Inflated with the panel's activity as context and no parent, so this needs the panel
            // attached to an activity.
            convertView = View.inflate(panel.getActivity(), R.layout.item_skill, null);
            // The holder fields keep their names but hold the skill row's views. contentText is
            // cost_item_num, nickText is cost, avatarFrame is cost_type_img, avatarImage is
            // skill_logo, timeText is skill_name and levelText is skill_des. The five image fields
            // are skill_lvl_1 to skill_lvl_5, in order.
            holder = new ItemViewHolder3(this);
            holder.contentText = (TextView) convertView.findViewById(R.id.cost_item_num);
            holder.nickText = (TextView) convertView.findViewById(R.id.cost);
            holder.avatarFrame = (ImageView) convertView.findViewById(R.id.cost_type_img);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.skill_logo);
            holder.timeText = (TextView) convertView.findViewById(R.id.skill_name);
            holder.levelText = (TextView) convertView.findViewById(R.id.skill_des);
            holder.vipImage = (ImageView) convertView.findViewById(R.id.skill_lvl_1);
            holder.roleImage = (ImageView) convertView.findViewById(R.id.skill_lvl_2);
            holder.micImage = (ImageView) convertView.findViewById(R.id.skill_lvl_3);
            holder.badgeImage = (ImageView) convertView.findViewById(R.id.skill_lvl_4);
            holder.sendFailImage = (ImageView) convertView.findViewById(R.id.skill_lvl_5);
            convertView.setTag(holder);
        } else {
            // Assumes that every convertView passed back came from this adapter and carries an
            // ItemViewHolder3 tag.
            holder = (ItemViewHolder3) convertView.getTag();
        }

        // Both lists are read by the same position. costTypes.get succeeds only if setCostType ran
        // after the last setSkills.
        SkillSelf skill = skills.get(position);
        // The config is looked up by id, level and sub-level together, so a change of level or
        // sub-level can pick a different entry and so a different image.
        SkillConfigInfo configData = ServiceLocator2.getService(SkillService.class).getSkillConfig(skill.getId(), skill.getLevel(), skill.getSubLevel());
        int costType = costTypes.get(position);


        // With no config, avatarImage is not touched, so a recycled row keeps the logo of the
        // skill it showed before.
        if (configData != null) {
            // Level 0 uses the unlock display source and any other level uses the selection
            // source. Both go through displayHeadImage with R.color.new_c12 as the third argument.
            if (skill.getLevel() == 0) {
                ImageLoadHelper.displayHeadImage(configData.getSourceUnlockDisplay(), holder.avatarImage, R.color.new_c12);
            } else {
                ImageLoadHelper.displayHeadImage(configData.getSourceSkillSelection(), holder.avatarImage, R.color.new_c12);
            }
        }
        // Name and description are set for every row regardless of level. Their colors are chosen
        // later in bindClickAndState.
        holder.timeText.setText(skill.getName());
        holder.levelText.setText(skill.getDes());


        // cost type: 0 = diamond, 1 = gold, 2 = item
        if (costType == 0) {
            // Diamond and gold prices hide contentText and use a fixed drawable for the icon. The
            // price text is a fixed prefix followed by the amount; for example, a getCostDiamond()
            // of 30 shows the prefix and then 30.
            holder.contentText.setVisibility(View.GONE);
            holder.nickText.setTextColor(panel.getResources().getColor(R.color.diamond_default));
            holder.nickText.setText("\u00d7" + String.valueOf(skill.getCostDiamond()));
            holder.avatarFrame.setImageResource(R.drawable.icon3_zuanshi);
        } else if (costType == 1) {
            // Same layout as the diamond branch, using the gold_default color, getCostGold and the
            // gold drawable.
            holder.contentText.setVisibility(View.GONE);
            holder.nickText.setTextColor(panel.getResources().getColor(R.color.gold_default));
            holder.nickText.setText("\u00d7" + String.valueOf(skill.getCostGold()));
            holder.avatarFrame.setImageResource(R.drawable.icon3_jinbi);
        } else if (costType == 2) {
            // Item prices also show contentText, built from a fixed string and getMyItemNum()
            // inside parentheses. The icon is loaded from item config instead of a fixed drawable.
            // A cost type outside 0 to 2 matches no branch, and the price views keep what they
            // showed before.
            holder.contentText.setVisibility(View.VISIBLE);
            holder.nickText.setTextColor(panel.getResources().getColor(R.color.item_default));
            holder.nickText.setText("\u00d7" + String.valueOf(skill.getCostItemNum()));
            holder.contentText.setText("(\u62e5\u6709" + skill.getMyItemNum() + ")");
            // Runs last in this branch, so whatever loadCostIcon sets replaces the icon left over
            // from a recycled row.
            loadCostIcon(holder, skill.getCostItemId());
        }

        // Sets the five level slots. It touches views that no other step changes, so its place in
        // this sequence does not matter.
        bindStars(holder, skill);

        // Has to run after the cost branch. For level 0 it overwrites contentText and hides the
        // price views that branch just filled. For other levels it makes the price views visible
        // again after a recycled level-0 row hid them.
        bindClickAndState(holder, skill, convertView);

        return convertView;

    }

    /**
     * Looks up the item by id through ConfigApi. A known item gets its getItemIcon1 image, with
     * the default drawable as fallback while loading or on failure. An unknown id gets the default
     * drawable directly, so a recycled row never keeps a diamond, gold or other item icon.
     */
    private void loadCostIcon(ItemViewHolder3 holder, int costItemId) {
        GiftConfigItem item = ServiceLocator2.getService(ConfigApi.class).getConfigItem(costItemId);
        if (item != null) {
            ImageLoadHelper.displayImageWithDefault(item.getItemIcon1(), holder.avatarFrame, R.drawable.bg_imageload_default_no_corner);
        } else {
            holder.avatarFrame.setImageResource(R.drawable.bg_imageload_default_no_corner);
        }
    }


    /**
     * Sends one skill-use request for the given skill. It needs a positive targetUid and at least
     * one cost type, and otherwise returns before showing anything. Only entry 0 of costTypes is
     * read; it equals every other entry because setCostType writes one value to all rows.
     */
    void purchaseSkill(SkillSelf skill) {
        if (targetUid <= 0 || costTypes == null || costTypes.size() <= 0) {
            return;
        }
        // The loading indicator appears before the request is built. Nothing in this method hides
        // it again.
        ToastDialogUtil.showLoading((Context) panel.getActivity());
        // The room settings may be null; the request then goes out without a rid.
        VoiceRoomInfo roomSetting = ServiceLocator2.getService(MainApi.class).getSettings();


        SkillActive skillActive = new SkillActive();
        skillActive.setTargetUid(targetUid);
        skillActive.setSkillId(skill.getId());
        // Exactly one payment field is filled for types 0, 1 and 2. Type 0 sends the diamond cost,
        // type 1 the gold cost and type 2 only the cost item id, with no count. Any other type
        // leaves all three unset but still passes that type to useSkill.
        int costType = costTypes.get(0);
        if (costType == 0) {
            skillActive.setDiamond(skill.getCostDiamond());
        } else if (costType == 1) {
            skillActive.setGold(skill.getCostGold());
        } else if (costType == 2) {
            skillActive.setSkillItemId(skill.getCostItemId());
        }


        // The rid is the only room-dependent field. Target, skill id and payment are set whether
        // or not settings exist.
        if (roomSetting != null) {
            skillActive.setRid(roomSetting.getRid());
        }

        // The handler receives the adapter, the panel, the cost type, the skill and the built
        // request. The result path therefore sees what was sent, and costType is also passed to
        // useSkill itself.
        ServiceLocator2.getService(SkillService.class).useSkill(
                skillActive, new SkillResultHandler(this, this.panel, costType, skill, skillActive), costType
        );

    }

    /**
     * Sets the row's click action and its state-dependent visibility and colors. Both branches set
     * nickText and avatarFrame visibility and both text colors, so a recycled row switches between
     * level 0 and other levels without keeping values from its earlier state.
     */
    private void bindClickAndState(ItemViewHolder3 holder, final SkillSelf skill, View convertView) {

        // Level 0: contentText shows a fixed hint string and the price text and icon are hidden.
        // Name and description use R.color.new_c5, and a tap goes to SkillHintClickListener, which
        // receives only the adapter, not the skill.
        if (skill.getLevel() == 0) {
            holder.contentText.setText("\u672a\u5f00\u542f");
            holder.contentText.setVisibility(View.VISIBLE);
            holder.avatarFrame.setVisibility(View.GONE);
            holder.nickText.setVisibility(View.GONE);
            holder.levelText.setTextColor(panel.getResources().getColor(R.color.new_c5));
            holder.timeText.setTextColor(panel.getResources().getColor(R.color.new_c5));
            convertView.setOnClickListener(new SkillHintClickListener(this));
        } else {
            // Other levels: a tap goes to a SkillClickListener bound to this skill. contentText
            // visibility is left as the cost branch set it, so item prices keep the owned count
            // visible.
            convertView.setOnClickListener(new SkillClickListener(this, skill));
            holder.nickText.setVisibility(View.VISIBLE);
            holder.avatarFrame.setVisibility(View.VISIBLE);
            holder.levelText.setTextColor(panel.getResources().getColor(R.color.new_c3));
            holder.timeText.setTextColor(panel.getResources().getColor(R.color.new_c2));
        }

    }

    /**
     * Picks the slot drawables by level. Levels 1 to 12 each have their own method. Any other
     * level, including 0, negatives and 13 or more, falls to bindEmptyStars. Every path sets all
     * five slots, which recycled rows depend on.
     */
    private void bindStars(ItemViewHolder3 holder, SkillSelf skill) {
        int skillLevel = skill.getLevel();
        switch (skillLevel) {
            case 1:
                bindLevel1Stars(holder, skill);
                break;
            case 2:
                bindLevel2Stars(holder, skill);
                break;
            case 3:
                bindLevel3Stars(holder, skill);
                break;
            case 4:
                bindLevel4Stars(holder, skill);
                break;
            case 5:
                bindLevel5Stars(holder, skill);
                break;
            case 6:
                bindLevel6Stars(holder, skill);
                break;
            case 7:
                bindLevel7Stars(holder, skill);
                break;
            case 8:
                bindLevel8Stars(holder, skill);
                break;
            case 9:
                bindLevel9Stars(holder, skill);
                break;
            case 10:
                bindLevel10Stars(holder, skill);
                break;
            case 11:
                bindLevel11Stars(holder, skill);
                break;
            case 12:
                bindLevel12Stars(holder, skill);
                break;
            default:
                // Locked or out-of-range levels show five icon3_xingxing01 slots, the same look as
                // sub-level 0 at level 1.
                bindEmptyStars(holder, skill);
                break;
        }
    }

    /**
     * Resets all five slots to icon3_xingxing01. The skill argument is not read.
     */
    private void bindEmptyStars(ItemViewHolder3 holder, SkillSelf skill) {
        holder.vipImage.setImageResource(R.drawable.icon3_xingxing01);
        holder.roleImage.setImageResource(R.drawable.icon3_xingxing01);
        holder.micImage.setImageResource(R.drawable.icon3_xingxing01);
        holder.badgeImage.setImageResource(R.drawable.icon3_xingxing01);
        holder.sendFailImage.setImageResource(R.drawable.icon3_xingxing01);
    }

    /**
     * Every level method follows one pattern. Sub-level n from 1 to 5 puts the level's own
     * drawable in the first n slots, in the order vipImage, roleImage, micImage, badgeImage,
     * sendFailImage, and the set's 01 drawable in the rest. Any other sub-level gives all 01.
     * Level 1 uses icon3_xingxing02; for example, sub-level 2 fills vipImage and roleImage.
     */
    private void bindLevel1Stars(ItemViewHolder3 holder, SkillSelf skill) {

        int subLevel = skill.getSubLevel();
        switch (subLevel) {
            // Sub-level 1: only the first slot uses the level drawable, and the other four use the
            // base drawable.
            case 1:
                holder.vipImage.setImageResource(R.drawable.icon3_xingxing02);
                holder.roleImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.micImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.badgeImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_xingxing01);
                return;
            case 2:
                holder.vipImage.setImageResource(R.drawable.icon3_xingxing02);
                holder.roleImage.setImageResource(R.drawable.icon3_xingxing02);
                holder.micImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.badgeImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_xingxing01);
                return;
            case 3:
                holder.vipImage.setImageResource(R.drawable.icon3_xingxing02);
                holder.roleImage.setImageResource(R.drawable.icon3_xingxing02);
                holder.micImage.setImageResource(R.drawable.icon3_xingxing02);
                holder.badgeImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_xingxing01);
                return;
            case 4:
                holder.vipImage.setImageResource(R.drawable.icon3_xingxing02);
                holder.roleImage.setImageResource(R.drawable.icon3_xingxing02);
                holder.micImage.setImageResource(R.drawable.icon3_xingxing02);
                holder.badgeImage.setImageResource(R.drawable.icon3_xingxing02);
                holder.sendFailImage.setImageResource(R.drawable.icon3_xingxing01);
                return;
            // Sub-level 5 is the highest handled and fills all five slots.
            case 5:
                holder.vipImage.setImageResource(R.drawable.icon3_xingxing02);
                holder.roleImage.setImageResource(R.drawable.icon3_xingxing02);
                holder.micImage.setImageResource(R.drawable.icon3_xingxing02);
                holder.badgeImage.setImageResource(R.drawable.icon3_xingxing02);
                holder.sendFailImage.setImageResource(R.drawable.icon3_xingxing02);
                return;
            // Sub-level 0, negatives and values above 5 show no filled slot.
            default:
                holder.vipImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.roleImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.micImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.badgeImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_xingxing01);
                return;
        }
    }

    /**
     * Level 2 uses icon3_xingxing03 on the xingxing01 base. For example, sub-level 3 fills
     * vipImage, roleImage and micImage and leaves badgeImage and sendFailImage at 01.
     */
    private void bindLevel2Stars(ItemViewHolder3 holder, SkillSelf skill) {

        int subLevel = skill.getSubLevel();
        switch (subLevel) {
            case 1:
                holder.vipImage.setImageResource(R.drawable.icon3_xingxing03);
                holder.roleImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.micImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.badgeImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_xingxing01);
                return;
            case 2:
                holder.vipImage.setImageResource(R.drawable.icon3_xingxing03);
                holder.roleImage.setImageResource(R.drawable.icon3_xingxing03);
                holder.micImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.badgeImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_xingxing01);
                return;
            case 3:
                holder.vipImage.setImageResource(R.drawable.icon3_xingxing03);
                holder.roleImage.setImageResource(R.drawable.icon3_xingxing03);
                holder.micImage.setImageResource(R.drawable.icon3_xingxing03);
                holder.badgeImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_xingxing01);
                return;
            case 4:
                holder.vipImage.setImageResource(R.drawable.icon3_xingxing03);
                holder.roleImage.setImageResource(R.drawable.icon3_xingxing03);
                holder.micImage.setImageResource(R.drawable.icon3_xingxing03);
                holder.badgeImage.setImageResource(R.drawable.icon3_xingxing03);
                holder.sendFailImage.setImageResource(R.drawable.icon3_xingxing01);
                return;
            case 5:
                holder.vipImage.setImageResource(R.drawable.icon3_xingxing03);
                holder.roleImage.setImageResource(R.drawable.icon3_xingxing03);
                holder.micImage.setImageResource(R.drawable.icon3_xingxing03);
                holder.badgeImage.setImageResource(R.drawable.icon3_xingxing03);
                holder.sendFailImage.setImageResource(R.drawable.icon3_xingxing03);
                return;
            // Out-of-range sub-levels look the same here as at levels 1 and 3, because all three
            // share the xingxing01 base.
            default:
                holder.vipImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.roleImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.micImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.badgeImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_xingxing01);
                return;
        }
    }

    /**
     * Level 3 uses icon3_xingxing04 on the xingxing01 base. It is the last level drawn from the
     * xingxing set.
     */
    private void bindLevel3Stars(ItemViewHolder3 holder, SkillSelf skill) {

        int subLevel = skill.getSubLevel();
        switch (subLevel) {
            case 1:
                holder.vipImage.setImageResource(R.drawable.icon3_xingxing04);
                holder.roleImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.micImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.badgeImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_xingxing01);
                return;
            case 2:
                holder.vipImage.setImageResource(R.drawable.icon3_xingxing04);
                holder.roleImage.setImageResource(R.drawable.icon3_xingxing04);
                holder.micImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.badgeImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_xingxing01);
                return;
            case 3:
                holder.vipImage.setImageResource(R.drawable.icon3_xingxing04);
                holder.roleImage.setImageResource(R.drawable.icon3_xingxing04);
                holder.micImage.setImageResource(R.drawable.icon3_xingxing04);
                holder.badgeImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_xingxing01);
                return;
            case 4:
                holder.vipImage.setImageResource(R.drawable.icon3_xingxing04);
                holder.roleImage.setImageResource(R.drawable.icon3_xingxing04);
                holder.micImage.setImageResource(R.drawable.icon3_xingxing04);
                holder.badgeImage.setImageResource(R.drawable.icon3_xingxing04);
                holder.sendFailImage.setImageResource(R.drawable.icon3_xingxing01);
                return;
            // All five slots take xingxing04. A skill at level 3 sub-level 5 is drawn with the
            // highest drawable of the xingxing set.
            case 5:
                holder.vipImage.setImageResource(R.drawable.icon3_xingxing04);
                holder.roleImage.setImageResource(R.drawable.icon3_xingxing04);
                holder.micImage.setImageResource(R.drawable.icon3_xingxing04);
                holder.badgeImage.setImageResource(R.drawable.icon3_xingxing04);
                holder.sendFailImage.setImageResource(R.drawable.icon3_xingxing04);
                return;
            default:
                holder.vipImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.roleImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.micImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.badgeImage.setImageResource(R.drawable.icon3_xingxing01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_xingxing01);
                return;
        }
    }

    /**
     * Level 4 switches to the icon3_yueliang set, with 02 filling and 01 as the base. The default
     * branch uses yueliang01 too, so an out-of-range sub-level here looks different from
     * bindEmptyStars.
     */
    private void bindLevel4Stars(ItemViewHolder3 holder, SkillSelf skill) {

        int subLevel = skill.getSubLevel();
        switch (subLevel) {
            case 1:
                holder.vipImage.setImageResource(R.drawable.icon3_yueliang02);
                holder.roleImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.micImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.badgeImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_yueliang01);
                return;
            case 2:
                holder.vipImage.setImageResource(R.drawable.icon3_yueliang02);
                holder.roleImage.setImageResource(R.drawable.icon3_yueliang02);
                holder.micImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.badgeImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_yueliang01);
                return;
            // Sub-level 3: the first three slots take yueliang02 and the last two keep yueliang01.
            case 3:
                holder.vipImage.setImageResource(R.drawable.icon3_yueliang02);
                holder.roleImage.setImageResource(R.drawable.icon3_yueliang02);
                holder.micImage.setImageResource(R.drawable.icon3_yueliang02);
                holder.badgeImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_yueliang01);
                return;
            case 4:
                holder.vipImage.setImageResource(R.drawable.icon3_yueliang02);
                holder.roleImage.setImageResource(R.drawable.icon3_yueliang02);
                holder.micImage.setImageResource(R.drawable.icon3_yueliang02);
                holder.badgeImage.setImageResource(R.drawable.icon3_yueliang02);
                holder.sendFailImage.setImageResource(R.drawable.icon3_yueliang01);
                return;
            case 5:
                holder.vipImage.setImageResource(R.drawable.icon3_yueliang02);
                holder.roleImage.setImageResource(R.drawable.icon3_yueliang02);
                holder.micImage.setImageResource(R.drawable.icon3_yueliang02);
                holder.badgeImage.setImageResource(R.drawable.icon3_yueliang02);
                holder.sendFailImage.setImageResource(R.drawable.icon3_yueliang02);
                return;
            default:
                holder.vipImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.roleImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.micImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.badgeImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_yueliang01);
                return;
        }
    }

    /**
     * Level 5 uses icon3_yueliang03 on the yueliang01 base. For example, sub-level 4 fills every
     * slot except sendFailImage.
     */
    private void bindLevel5Stars(ItemViewHolder3 holder, SkillSelf skill) {

        int subLevel = skill.getSubLevel();
        switch (subLevel) {
            case 1:
                holder.vipImage.setImageResource(R.drawable.icon3_yueliang03);
                holder.roleImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.micImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.badgeImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_yueliang01);
                return;
            case 2:
                holder.vipImage.setImageResource(R.drawable.icon3_yueliang03);
                holder.roleImage.setImageResource(R.drawable.icon3_yueliang03);
                holder.micImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.badgeImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_yueliang01);
                return;
            case 3:
                holder.vipImage.setImageResource(R.drawable.icon3_yueliang03);
                holder.roleImage.setImageResource(R.drawable.icon3_yueliang03);
                holder.micImage.setImageResource(R.drawable.icon3_yueliang03);
                holder.badgeImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_yueliang01);
                return;
            // Sub-level 4 leaves only sendFailImage on the base drawable.
            case 4:
                holder.vipImage.setImageResource(R.drawable.icon3_yueliang03);
                holder.roleImage.setImageResource(R.drawable.icon3_yueliang03);
                holder.micImage.setImageResource(R.drawable.icon3_yueliang03);
                holder.badgeImage.setImageResource(R.drawable.icon3_yueliang03);
                holder.sendFailImage.setImageResource(R.drawable.icon3_yueliang01);
                return;
            case 5:
                holder.vipImage.setImageResource(R.drawable.icon3_yueliang03);
                holder.roleImage.setImageResource(R.drawable.icon3_yueliang03);
                holder.micImage.setImageResource(R.drawable.icon3_yueliang03);
                holder.badgeImage.setImageResource(R.drawable.icon3_yueliang03);
                holder.sendFailImage.setImageResource(R.drawable.icon3_yueliang03);
                return;
            default:
                holder.vipImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.roleImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.micImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.badgeImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_yueliang01);
                return;
        }
    }

    /**
     * Level 6 uses icon3_yueliang04 on the yueliang01 base. It is the last level of the yueliang
     * set.
     */
    private void bindLevel6Stars(ItemViewHolder3 holder, SkillSelf skill) {

        int subLevel = skill.getSubLevel();
        switch (subLevel) {
            case 1:
                holder.vipImage.setImageResource(R.drawable.icon3_yueliang04);
                holder.roleImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.micImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.badgeImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_yueliang01);
                return;
            case 2:
                holder.vipImage.setImageResource(R.drawable.icon3_yueliang04);
                holder.roleImage.setImageResource(R.drawable.icon3_yueliang04);
                holder.micImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.badgeImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_yueliang01);
                return;
            case 3:
                holder.vipImage.setImageResource(R.drawable.icon3_yueliang04);
                holder.roleImage.setImageResource(R.drawable.icon3_yueliang04);
                holder.micImage.setImageResource(R.drawable.icon3_yueliang04);
                holder.badgeImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_yueliang01);
                return;
            case 4:
                holder.vipImage.setImageResource(R.drawable.icon3_yueliang04);
                holder.roleImage.setImageResource(R.drawable.icon3_yueliang04);
                holder.micImage.setImageResource(R.drawable.icon3_yueliang04);
                holder.badgeImage.setImageResource(R.drawable.icon3_yueliang04);
                holder.sendFailImage.setImageResource(R.drawable.icon3_yueliang01);
                return;
            case 5:
                holder.vipImage.setImageResource(R.drawable.icon3_yueliang04);
                holder.roleImage.setImageResource(R.drawable.icon3_yueliang04);
                holder.micImage.setImageResource(R.drawable.icon3_yueliang04);
                holder.badgeImage.setImageResource(R.drawable.icon3_yueliang04);
                holder.sendFailImage.setImageResource(R.drawable.icon3_yueliang04);
                return;
            // Levels 4 to 6 all share this yueliang01 default, so an out-of-range sub-level cannot
            // be told apart between them.
            default:
                holder.vipImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.roleImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.micImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.badgeImage.setImageResource(R.drawable.icon3_yueliang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_yueliang01);
                return;
        }
    }

    /**
     * Level 7 switches to the icon3_taiyang set, with 02 filling and 01 as the base. The default
     * branch uses taiyang01, not the xingxing01 of bindEmptyStars.
     */
    private void bindLevel7Stars(ItemViewHolder3 holder, SkillSelf skill) {

        int subLevel = skill.getSubLevel();
        switch (subLevel) {
            case 1:
                holder.vipImage.setImageResource(R.drawable.icon3_taiyang02);
                holder.roleImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.micImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.badgeImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_taiyang01);
                return;
            case 2:
                holder.vipImage.setImageResource(R.drawable.icon3_taiyang02);
                holder.roleImage.setImageResource(R.drawable.icon3_taiyang02);
                holder.micImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.badgeImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_taiyang01);
                return;
            // Sub-level 3: vipImage, roleImage and micImage take taiyang02, and the last two keep
            // taiyang01.
            case 3:
                holder.vipImage.setImageResource(R.drawable.icon3_taiyang02);
                holder.roleImage.setImageResource(R.drawable.icon3_taiyang02);
                holder.micImage.setImageResource(R.drawable.icon3_taiyang02);
                holder.badgeImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_taiyang01);
                return;
            case 4:
                holder.vipImage.setImageResource(R.drawable.icon3_taiyang02);
                holder.roleImage.setImageResource(R.drawable.icon3_taiyang02);
                holder.micImage.setImageResource(R.drawable.icon3_taiyang02);
                holder.badgeImage.setImageResource(R.drawable.icon3_taiyang02);
                holder.sendFailImage.setImageResource(R.drawable.icon3_taiyang01);
                return;
            case 5:
                holder.vipImage.setImageResource(R.drawable.icon3_taiyang02);
                holder.roleImage.setImageResource(R.drawable.icon3_taiyang02);
                holder.micImage.setImageResource(R.drawable.icon3_taiyang02);
                holder.badgeImage.setImageResource(R.drawable.icon3_taiyang02);
                holder.sendFailImage.setImageResource(R.drawable.icon3_taiyang02);
                return;
            default:
                holder.vipImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.roleImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.micImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.badgeImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_taiyang01);
                return;
        }
    }

    /**
     * Level 8 uses icon3_taiyang03 on the taiyang01 base. For example, sub-level 2 fills vipImage
     * and roleImage only.
     */
    private void bindLevel8Stars(ItemViewHolder3 holder, SkillSelf skill) {

        int subLevel = skill.getSubLevel();
        switch (subLevel) {
            case 1:
                holder.vipImage.setImageResource(R.drawable.icon3_taiyang03);
                holder.roleImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.micImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.badgeImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_taiyang01);
                return;
            case 2:
                holder.vipImage.setImageResource(R.drawable.icon3_taiyang03);
                holder.roleImage.setImageResource(R.drawable.icon3_taiyang03);
                holder.micImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.badgeImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_taiyang01);
                return;
            case 3:
                holder.vipImage.setImageResource(R.drawable.icon3_taiyang03);
                holder.roleImage.setImageResource(R.drawable.icon3_taiyang03);
                holder.micImage.setImageResource(R.drawable.icon3_taiyang03);
                holder.badgeImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_taiyang01);
                return;
            case 4:
                holder.vipImage.setImageResource(R.drawable.icon3_taiyang03);
                holder.roleImage.setImageResource(R.drawable.icon3_taiyang03);
                holder.micImage.setImageResource(R.drawable.icon3_taiyang03);
                holder.badgeImage.setImageResource(R.drawable.icon3_taiyang03);
                holder.sendFailImage.setImageResource(R.drawable.icon3_taiyang01);
                return;
            // Sub-level 5 fills every slot with taiyang03.
            case 5:
                holder.vipImage.setImageResource(R.drawable.icon3_taiyang03);
                holder.roleImage.setImageResource(R.drawable.icon3_taiyang03);
                holder.micImage.setImageResource(R.drawable.icon3_taiyang03);
                holder.badgeImage.setImageResource(R.drawable.icon3_taiyang03);
                holder.sendFailImage.setImageResource(R.drawable.icon3_taiyang03);
                return;
            default:
                holder.vipImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.roleImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.micImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.badgeImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_taiyang01);
                return;
        }
    }

    /**
     * Level 9 uses icon3_taiyang04 on the taiyang01 base. It is the last level of the taiyang set.
     */
    private void bindLevel9Stars(ItemViewHolder3 holder, SkillSelf skill) {

        int subLevel = skill.getSubLevel();
        switch (subLevel) {
            case 1:
                holder.vipImage.setImageResource(R.drawable.icon3_taiyang04);
                holder.roleImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.micImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.badgeImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_taiyang01);
                return;
            case 2:
                holder.vipImage.setImageResource(R.drawable.icon3_taiyang04);
                holder.roleImage.setImageResource(R.drawable.icon3_taiyang04);
                holder.micImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.badgeImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_taiyang01);
                return;
            case 3:
                holder.vipImage.setImageResource(R.drawable.icon3_taiyang04);
                holder.roleImage.setImageResource(R.drawable.icon3_taiyang04);
                holder.micImage.setImageResource(R.drawable.icon3_taiyang04);
                holder.badgeImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_taiyang01);
                return;
            case 4:
                holder.vipImage.setImageResource(R.drawable.icon3_taiyang04);
                holder.roleImage.setImageResource(R.drawable.icon3_taiyang04);
                holder.micImage.setImageResource(R.drawable.icon3_taiyang04);
                holder.badgeImage.setImageResource(R.drawable.icon3_taiyang04);
                holder.sendFailImage.setImageResource(R.drawable.icon3_taiyang01);
                return;
            case 5:
                holder.vipImage.setImageResource(R.drawable.icon3_taiyang04);
                holder.roleImage.setImageResource(R.drawable.icon3_taiyang04);
                holder.micImage.setImageResource(R.drawable.icon3_taiyang04);
                holder.badgeImage.setImageResource(R.drawable.icon3_taiyang04);
                holder.sendFailImage.setImageResource(R.drawable.icon3_taiyang04);
                return;
            // Levels 7 to 9 share this taiyang01 default for out-of-range sub-levels.
            default:
                holder.vipImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.roleImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.micImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.badgeImage.setImageResource(R.drawable.icon3_taiyang01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_taiyang01);
                return;
        }
    }

    /**
     * Level 10 switches to the icon3_huangguan set, with 02 filling and 01 as the base. The
     * default branch uses huangguan01.
     */
    private void bindLevel10Stars(ItemViewHolder3 holder, SkillSelf skill) {

        int subLevel = skill.getSubLevel();
        switch (subLevel) {
            case 1:
                holder.vipImage.setImageResource(R.drawable.icon3_huangguan02);
                holder.roleImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.micImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.badgeImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_huangguan01);
                return;
            case 2:
                holder.vipImage.setImageResource(R.drawable.icon3_huangguan02);
                holder.roleImage.setImageResource(R.drawable.icon3_huangguan02);
                holder.micImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.badgeImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_huangguan01);
                return;
            case 3:
                holder.vipImage.setImageResource(R.drawable.icon3_huangguan02);
                holder.roleImage.setImageResource(R.drawable.icon3_huangguan02);
                holder.micImage.setImageResource(R.drawable.icon3_huangguan02);
                holder.badgeImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_huangguan01);
                return;
            // Sub-level 4 leaves only sendFailImage on huangguan01.
            case 4:
                holder.vipImage.setImageResource(R.drawable.icon3_huangguan02);
                holder.roleImage.setImageResource(R.drawable.icon3_huangguan02);
                holder.micImage.setImageResource(R.drawable.icon3_huangguan02);
                holder.badgeImage.setImageResource(R.drawable.icon3_huangguan02);
                holder.sendFailImage.setImageResource(R.drawable.icon3_huangguan01);
                return;
            case 5:
                holder.vipImage.setImageResource(R.drawable.icon3_huangguan02);
                holder.roleImage.setImageResource(R.drawable.icon3_huangguan02);
                holder.micImage.setImageResource(R.drawable.icon3_huangguan02);
                holder.badgeImage.setImageResource(R.drawable.icon3_huangguan02);
                holder.sendFailImage.setImageResource(R.drawable.icon3_huangguan02);
                return;
            default:
                holder.vipImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.roleImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.micImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.badgeImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_huangguan01);
                return;
        }
    }

    /**
     * Level 11 uses icon3_huangguan03 on the huangguan01 base. For example, sub-level 1 fills
     * vipImage alone.
     */
    private void bindLevel11Stars(ItemViewHolder3 holder, SkillSelf skill) {

        int subLevel = skill.getSubLevel();
        switch (subLevel) {
            case 1:
                holder.vipImage.setImageResource(R.drawable.icon3_huangguan03);
                holder.roleImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.micImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.badgeImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_huangguan01);
                return;
            case 2:
                holder.vipImage.setImageResource(R.drawable.icon3_huangguan03);
                holder.roleImage.setImageResource(R.drawable.icon3_huangguan03);
                holder.micImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.badgeImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_huangguan01);
                return;
            case 3:
                holder.vipImage.setImageResource(R.drawable.icon3_huangguan03);
                holder.roleImage.setImageResource(R.drawable.icon3_huangguan03);
                holder.micImage.setImageResource(R.drawable.icon3_huangguan03);
                holder.badgeImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_huangguan01);
                return;
            case 4:
                holder.vipImage.setImageResource(R.drawable.icon3_huangguan03);
                holder.roleImage.setImageResource(R.drawable.icon3_huangguan03);
                holder.micImage.setImageResource(R.drawable.icon3_huangguan03);
                holder.badgeImage.setImageResource(R.drawable.icon3_huangguan03);
                holder.sendFailImage.setImageResource(R.drawable.icon3_huangguan01);
                return;
            // Sub-level 5 fills all five slots with huangguan03.
            case 5:
                holder.vipImage.setImageResource(R.drawable.icon3_huangguan03);
                holder.roleImage.setImageResource(R.drawable.icon3_huangguan03);
                holder.micImage.setImageResource(R.drawable.icon3_huangguan03);
                holder.badgeImage.setImageResource(R.drawable.icon3_huangguan03);
                holder.sendFailImage.setImageResource(R.drawable.icon3_huangguan03);
                return;
            default:
                holder.vipImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.roleImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.micImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.badgeImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_huangguan01);
                return;
        }
    }

    /**
     * Level 12 uses icon3_huangguan04 on the huangguan01 base. It is the highest level bindStars
     * dispatches, and level 13 or more falls back to bindEmptyStars.
     */
    private void bindLevel12Stars(ItemViewHolder3 holder, SkillSelf skill) {

        int subLevel = skill.getSubLevel();
        switch (subLevel) {
            case 1:
                holder.vipImage.setImageResource(R.drawable.icon3_huangguan04);
                holder.roleImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.micImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.badgeImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_huangguan01);
                return;
            case 2:
                holder.vipImage.setImageResource(R.drawable.icon3_huangguan04);
                holder.roleImage.setImageResource(R.drawable.icon3_huangguan04);
                holder.micImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.badgeImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_huangguan01);
                return;
            case 3:
                holder.vipImage.setImageResource(R.drawable.icon3_huangguan04);
                holder.roleImage.setImageResource(R.drawable.icon3_huangguan04);
                holder.micImage.setImageResource(R.drawable.icon3_huangguan04);
                holder.badgeImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_huangguan01);
                return;
            case 4:
                holder.vipImage.setImageResource(R.drawable.icon3_huangguan04);
                holder.roleImage.setImageResource(R.drawable.icon3_huangguan04);
                holder.micImage.setImageResource(R.drawable.icon3_huangguan04);
                holder.badgeImage.setImageResource(R.drawable.icon3_huangguan04);
                holder.sendFailImage.setImageResource(R.drawable.icon3_huangguan01);
                return;
            // Sub-level 5 at level 12 is the fullest state any row can show: five huangguan04
            // slots.
            case 5:
                holder.vipImage.setImageResource(R.drawable.icon3_huangguan04);
                holder.roleImage.setImageResource(R.drawable.icon3_huangguan04);
                holder.micImage.setImageResource(R.drawable.icon3_huangguan04);
                holder.badgeImage.setImageResource(R.drawable.icon3_huangguan04);
                holder.sendFailImage.setImageResource(R.drawable.icon3_huangguan04);
                return;
            // Levels 10 to 12 share this huangguan01 default for out-of-range sub-levels.
            default:
                holder.vipImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.roleImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.micImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.badgeImage.setImageResource(R.drawable.icon3_huangguan01);
                holder.sendFailImage.setImageResource(R.drawable.icon3_huangguan01);
                return;
        }
    }

}
