/*
 * Binds a list of SkillSelf records to list rows, one row per skill, and drives each row's upgrade
 * button. getView reuses row views through a holder kept in the view tag and loads the skill's
 * config from SkillService to choose the icon image. It then hands the row to bindLevelIcons for
 * the five level slots and to updateButton for the button text, text colors and click listener.
 * Because rows are recycled, bindLevelIcons and updateButton set every view they touch on each
 * call rather than relying on the layout's initial state. upgradeSkill sends an upgrade request:
 * it looks the config up again and passes the cost data and a callback to SkillService.upgrade.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.List;

/**
 * Item storage and getItem come from BaseListAdapter; this class adds only row binding and the
 * upgrade request, and declares no fields of its own.
 */
public class SkillAdapter extends BaseListAdapter<SkillSelf> {

	/**
	 * The context goes up to BaseListAdapter; the rest of the class reads it back through
	 * getContext() for inflation, resource lookups and the upgrade callback.
	 */
	public SkillAdapter(Context mContext) {
		super(mContext);
	}

	/**
	 * Replaces the rows through setItems and then calls notifyDataSetChanged; the notification is
	 * what makes the attached list view call getView again for its visible rows, so dropping it
	 * would leave stale rows on screen.
	 */
	public void setData(List<SkillSelf> list) {
		super.setItems(list);
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// child views are looked up once and cached in a holder; a non-null one came from an
		// earlier call and already carries that holder in its tag.
		SkillItemViewHolder vh = null;
		if (convertView == null) {
			// Inflated with a null parent, so the layout_ attributes on the root of item_my_skill
			// are not applied to the row.
			convertView = View.inflate(getContext(), R.layout.item_my_skill, null);
			vh = new SkillItemViewHolder(this);
			vh.icon = (ImageView) convertView.findViewById(R.id.skill_logo);
			vh.nameText = (TextView) convertView.findViewById(R.id.skill_name);
			// levelText is bound to skill_des and later receives the skill description, not a
			// level number.
			vh.levelText = (TextView) convertView.findViewById(R.id.skill_des);
			vh.upgradeButton = (Button) convertView.findViewById(R.id.lever_up_btn);
			// The holder fields frameIcon, lockIcon, maxIcon, selectIcon and mark map to
			// skill_lvl_1 through skill_lvl_5 in that order; the level binders treat them purely
			// as the first through fifth slot.
			vh.frameIcon = (ImageView) convertView.findViewById(R.id.skill_lvl_1);
			vh.lockIcon = (ImageView) convertView.findViewById(R.id.skill_lvl_2);
			vh.maxIcon = (ImageView) convertView.findViewById(R.id.skill_lvl_3);
			vh.selectIcon = (ImageView) convertView.findViewById(R.id.skill_lvl_4);
			vh.mark = (ImageView) convertView.findViewById(R.id.skill_lvl_5);
			// Storing the holder in the tag is what lets the else branch recover it; putting
			// anything else in this view's tag would make the cast there fail.
			convertView.setTag(vh);
		} else {
			vh = (SkillItemViewHolder) convertView.getTag();
		}

		SkillSelf skill = getItem(position);
		// The config is fetched again on every bind with the skill's id, level and sub level, so
		// each time a row scrolls into view its image reflects the current level.
		SkillConfigInfo skillConfig = ServiceLocator2.getService(SkillService.class).loadSkillConfig(skill.getId(), skill.getLevel(), skill.getSubLevel());
		// With no config the icon view is not written at all, while the name, description, slots
		// and button below are still bound.
		if (skillConfig != null) {
			// Level 0 shows the config's unlock-display image and every other level its
			// skill-selection image; both calls pass the same color resource new_c12.
			if (skill.getLevel() == 0) {
				ImageLoadHelper.displayHeadImage(skillConfig.getSourceUnlockDisplay(), vh.icon, R.color.new_c12);
			} else {
				ImageLoadHelper.displayHeadImage(skillConfig.getSourceSkillSelection(), vh.icon, R.color.new_c12);
			}
		}
		// Name and description text are set here on every bind; their colors are set afterwards by
		// updateButton according to the skill's state.
		vh.nameText.setText(skill.getName());
		vh.levelText.setText(skill.getDes());

		// The slots and the button touch separate views, so the order of these two calls does not
		// change the result.
		bindLevelIcons(vh, skill);

		updateButton(vh, skill);

		// The same view, freshly inflated or recycled, is returned so the list view can hand it
		// back for reuse later.
		return convertView;
	}

	/**
	 * Chooses one of three button states. Level 0 is tested first, so a level-0 skill shows the
	 * unlock state even if its next values are both -1. The maximum state needs both getNextLevel
	 * and getNextSubLevel to equal -1; next level -1 with next sub level 2, for example, falls
	 * through to the upgrade branch. Every branch sets the button text, both text colors, the
	 * background and the click listener, so a recycled row does not keep the previous skill's
	 * look.
	 */
	private void updateButton(SkillItemViewHolder vh, SkillSelf skill) {
		if (skill.getLevel() == 0) {
			// Locked state: name and description both turn new_c5, and the button uses the unlock
			// selector background.
			vh.upgradeButton.setText("开启");
			vh.levelText.setTextColor(getContext().getResources().getColor(R.color.new_c5));
			vh.nameText.setTextColor(getContext().getResources().getColor(R.color.new_c5));
			vh.upgradeButton.setBackground(getContext().getResources().getDrawable(R.drawable.btn_skill_unlock_selector));
			// The skill is put in the button tag on each bind, before the listener is attached, so
			// after recycling the tag refers to the skill at the current position.
			vh.upgradeButton.setTag(skill);
			// A new listener is created on every bind and given this adapter; it replaces whatever
			// listener the recycled button had.
			vh.upgradeButton.setOnClickListener(new SkillUnlockClickListener(SkillAdapter.this));
		} else if (skill.getNextLevel() == -1 && skill.getNextSubLevel() == -1) {
			vh.levelText.setTextColor(getContext().getResources().getColor(R.color.new_c3));
			vh.nameText.setTextColor(getContext().getResources().getColor(R.color.new_c2));
			// Maximum state: the listener is set to null, so a tap runs no handler from this
			// adapter.
			vh.upgradeButton.setText("已满级");
			vh.upgradeButton.setBackground(getContext().getResources().getDrawable(R.drawable.selector_c5_4dp_corner));
			vh.upgradeButton.setOnClickListener(null);
		} else {
			// Upgradable state: same text colors as the maximum state, new_c3 for the description
			// and new_c2 for the name, with the level-up selector background.
			vh.levelText.setTextColor(getContext().getResources().getColor(R.color.new_c3));
			vh.nameText.setTextColor(getContext().getResources().getColor(R.color.new_c2));
			vh.upgradeButton.setText("升级");
			vh.upgradeButton.setTag(skill);
			vh.upgradeButton.setBackground(getContext().getResources().getDrawable(R.drawable.btn_skill_level_up_selector));
			// As in the locked state, a fresh listener holding this adapter is attached after the
			// skill has been written to the button tag.
			vh.upgradeButton.setOnClickListener(new SkillLevelUpClickListener(SkillAdapter.this));
		}

	}

	/**
	 * Sends an upgrade request for one skill. costType is not used for the request itself and is
	 * only handed on to the callback.
	 */
	void upgradeSkill(SkillSelf skill, String costType) {
		SkillConfigInfo skillConfig = ServiceLocator2.getService(SkillService.class).loadSkillConfig(skill.getId(), skill.getLevel(), skill.getSubLevel());
		// If no config exists for the skill's current level and sub level, the method returns
		// without calling the service and without creating a callback, so nothing reports back to
		// the caller.
		if (skillConfig != null) {
			// The request carries the skill id, the constant -1, the skill's diamond cost, and the
			// item id and item count the config lists for levelling up. It also carries a
			// SkillUnlockCallback built from this adapter, the context, costType and the skill.
			ServiceLocator2.getService(SkillService.class).upgrade(skill.getId(), -1, skill.getCostDiamond(), skillConfig.getLvlupItemId(), skillConfig.getLvlupItemNum(), new SkillUnlockCallback(SkillAdapter.this, getContext(), costType, skill));
		}
	}

	// The level picks the icon set; the sub level tells how many of the five slots are lit.
	private void bindLevelIcons(SkillItemViewHolder vh, SkillSelf skill) {
		// Levels 1 to 12 each have their own binder; every other value, including 0 for a locked
		// skill, negative values and anything above 12, goes to setDefaultIcons. The twelve
		// binders form four groups of three that share an image family: 1-3 xingxing, 4-6
		// yueliang, 7-9 taiyang and 10-12 huangguan. Image 01 of a family is the unlit slot, and
		// 02, 03 or 04 is the lit image for the first, second or third level of the group.
		switch (skill.getLevel()) {
		case 1:
			setIconsLevel1(vh, skill);
			break;
		case 2:
			setIconsLevel2(vh, skill);
			break;
		case 3:
			setIconsLevel3(vh, skill);
			break;
		case 4:
			setIconsLevel4(vh, skill);
			break;
		case 5:
			setIconsLevel5(vh, skill);
			break;
		case 6:
			setIconsLevel6(vh, skill);
			break;
		case 7:
			setIconsLevel7(vh, skill);
			break;
		case 8:
			setIconsLevel8(vh, skill);
			break;
		case 9:
			setIconsLevel9(vh, skill);
			break;
		case 10:
			setIconsLevel10(vh, skill);
			break;
		case 11:
			setIconsLevel11(vh, skill);
			break;
		case 12:
			setIconsLevel12(vh, skill);
			break;
		default:
			setDefaultIcons(vh, skill);
			break;
		}
	}

	/**
	 * Fallback for levels outside 1 to 12: all five slots show the unlit xingxing01 image
	 * regardless of sub level, which also clears lit slots left behind on a recycled row.
	 */
	private void setDefaultIcons(SkillItemViewHolder vh, SkillSelf skill) {
		vh.frameIcon.setImageResource(R.drawable.icon3_xingxing01);
		vh.lockIcon.setImageResource(R.drawable.icon3_xingxing01);
		vh.maxIcon.setImageResource(R.drawable.icon3_xingxing01);
		vh.selectIcon.setImageResource(R.drawable.icon3_xingxing01);
		vh.mark.setImageResource(R.drawable.icon3_xingxing01);
	}

	/**
	 * Level 1: a sub level n from 1 to 5 lights the first n slots with xingxing02 and leaves the
	 * rest at xingxing01. Sub level 2, for example, lights frame and lock and leaves max, select
	 * and mark unlit.
	 */
	private void setIconsLevel1(SkillItemViewHolder vh, SkillSelf skill) {
		switch (skill.getSubLevel()) {
		case 1:
			vh.frameIcon.setImageResource(R.drawable.icon3_xingxing02);
			vh.lockIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.maxIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.selectIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.mark.setImageResource(R.drawable.icon3_xingxing01);
			break;
		case 2:
			vh.frameIcon.setImageResource(R.drawable.icon3_xingxing02);
			vh.lockIcon.setImageResource(R.drawable.icon3_xingxing02);
			vh.maxIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.selectIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.mark.setImageResource(R.drawable.icon3_xingxing01);
			break;
		case 3:
			vh.frameIcon.setImageResource(R.drawable.icon3_xingxing02);
			vh.lockIcon.setImageResource(R.drawable.icon3_xingxing02);
			vh.maxIcon.setImageResource(R.drawable.icon3_xingxing02);
			vh.selectIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.mark.setImageResource(R.drawable.icon3_xingxing01);
			break;
		case 4:
			vh.frameIcon.setImageResource(R.drawable.icon3_xingxing02);
			vh.lockIcon.setImageResource(R.drawable.icon3_xingxing02);
			vh.maxIcon.setImageResource(R.drawable.icon3_xingxing02);
			vh.selectIcon.setImageResource(R.drawable.icon3_xingxing02);
			vh.mark.setImageResource(R.drawable.icon3_xingxing01);
			break;
		// Sub level 5 is the only case that writes the lit image to mark, so all five slots are
		// lit.
		case 5:
			vh.frameIcon.setImageResource(R.drawable.icon3_xingxing02);
			vh.lockIcon.setImageResource(R.drawable.icon3_xingxing02);
			vh.maxIcon.setImageResource(R.drawable.icon3_xingxing02);
			vh.selectIcon.setImageResource(R.drawable.icon3_xingxing02);
			vh.mark.setImageResource(R.drawable.icon3_xingxing02);
			break;
		// Any sub level outside 1 to 5, including 0, lands here and shows all slots unlit, the
		// same as setDefaultIcons.
		default:
			vh.frameIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.lockIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.maxIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.selectIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.mark.setImageResource(R.drawable.icon3_xingxing01);
			break;
		}
	}

	/**
	 * Level 2 follows the level 1 pattern with xingxing03 as the lit image; sub level 4 lights
	 * frame, lock, max and select and leaves mark at xingxing01.
	 */
	private void setIconsLevel2(SkillItemViewHolder vh, SkillSelf skill) {
		switch (skill.getSubLevel()) {
		case 1:
			vh.frameIcon.setImageResource(R.drawable.icon3_xingxing03);
			vh.lockIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.maxIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.selectIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.mark.setImageResource(R.drawable.icon3_xingxing01);
			break;
		case 2:
			vh.frameIcon.setImageResource(R.drawable.icon3_xingxing03);
			vh.lockIcon.setImageResource(R.drawable.icon3_xingxing03);
			vh.maxIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.selectIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.mark.setImageResource(R.drawable.icon3_xingxing01);
			break;
		case 3:
			vh.frameIcon.setImageResource(R.drawable.icon3_xingxing03);
			vh.lockIcon.setImageResource(R.drawable.icon3_xingxing03);
			vh.maxIcon.setImageResource(R.drawable.icon3_xingxing03);
			vh.selectIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.mark.setImageResource(R.drawable.icon3_xingxing01);
			break;
		case 4:
			vh.frameIcon.setImageResource(R.drawable.icon3_xingxing03);
			vh.lockIcon.setImageResource(R.drawable.icon3_xingxing03);
			vh.maxIcon.setImageResource(R.drawable.icon3_xingxing03);
			vh.selectIcon.setImageResource(R.drawable.icon3_xingxing03);
			vh.mark.setImageResource(R.drawable.icon3_xingxing01);
			break;
		case 5:
			vh.frameIcon.setImageResource(R.drawable.icon3_xingxing03);
			vh.lockIcon.setImageResource(R.drawable.icon3_xingxing03);
			vh.maxIcon.setImageResource(R.drawable.icon3_xingxing03);
			vh.selectIcon.setImageResource(R.drawable.icon3_xingxing03);
			vh.mark.setImageResource(R.drawable.icon3_xingxing03);
			break;
		// Out-of-range sub levels reset all five slots to xingxing01.
		default:
			vh.frameIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.lockIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.maxIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.selectIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.mark.setImageResource(R.drawable.icon3_xingxing01);
			break;
		}

	}

	/**
	 * Level 3 is the last xingxing level and lights slots with xingxing04; at sub level 5 all five
	 * slots show xingxing04.
	 */
	private void setIconsLevel3(SkillItemViewHolder vh, SkillSelf skill) {
		switch (skill.getSubLevel()) {
		case 1:
			vh.frameIcon.setImageResource(R.drawable.icon3_xingxing04);
			vh.lockIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.maxIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.selectIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.mark.setImageResource(R.drawable.icon3_xingxing01);
			break;
		case 2:
			vh.frameIcon.setImageResource(R.drawable.icon3_xingxing04);
			vh.lockIcon.setImageResource(R.drawable.icon3_xingxing04);
			vh.maxIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.selectIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.mark.setImageResource(R.drawable.icon3_xingxing01);
			break;
		case 3:
			vh.frameIcon.setImageResource(R.drawable.icon3_xingxing04);
			vh.lockIcon.setImageResource(R.drawable.icon3_xingxing04);
			vh.maxIcon.setImageResource(R.drawable.icon3_xingxing04);
			vh.selectIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.mark.setImageResource(R.drawable.icon3_xingxing01);
			break;
		case 4:
			vh.frameIcon.setImageResource(R.drawable.icon3_xingxing04);
			vh.lockIcon.setImageResource(R.drawable.icon3_xingxing04);
			vh.maxIcon.setImageResource(R.drawable.icon3_xingxing04);
			vh.selectIcon.setImageResource(R.drawable.icon3_xingxing04);
			vh.mark.setImageResource(R.drawable.icon3_xingxing01);
			break;
		case 5:
			vh.frameIcon.setImageResource(R.drawable.icon3_xingxing04);
			vh.lockIcon.setImageResource(R.drawable.icon3_xingxing04);
			vh.maxIcon.setImageResource(R.drawable.icon3_xingxing04);
			vh.selectIcon.setImageResource(R.drawable.icon3_xingxing04);
			vh.mark.setImageResource(R.drawable.icon3_xingxing04);
			break;
		default:
			vh.frameIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.lockIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.maxIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.selectIcon.setImageResource(R.drawable.icon3_xingxing01);
			vh.mark.setImageResource(R.drawable.icon3_xingxing01);
			break;
		}
	}

	/**
	 * Level 4 switches family: the unlit image becomes yueliang01 and lit slots use yueliang02.
	 * Sub level 1 lights only the first slot.
	 */
	private void setIconsLevel4(SkillItemViewHolder vh, SkillSelf skill) {
		switch (skill.getSubLevel()) {
		case 1:
			vh.frameIcon.setImageResource(R.drawable.icon3_yueliang02);
			vh.lockIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.maxIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.selectIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.mark.setImageResource(R.drawable.icon3_yueliang01);
			break;
		case 2:
			vh.frameIcon.setImageResource(R.drawable.icon3_yueliang02);
			vh.lockIcon.setImageResource(R.drawable.icon3_yueliang02);
			vh.maxIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.selectIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.mark.setImageResource(R.drawable.icon3_yueliang01);
			break;
		case 3:
			vh.frameIcon.setImageResource(R.drawable.icon3_yueliang02);
			vh.lockIcon.setImageResource(R.drawable.icon3_yueliang02);
			vh.maxIcon.setImageResource(R.drawable.icon3_yueliang02);
			vh.selectIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.mark.setImageResource(R.drawable.icon3_yueliang01);
			break;
		case 4:
			vh.frameIcon.setImageResource(R.drawable.icon3_yueliang02);
			vh.lockIcon.setImageResource(R.drawable.icon3_yueliang02);
			vh.maxIcon.setImageResource(R.drawable.icon3_yueliang02);
			vh.selectIcon.setImageResource(R.drawable.icon3_yueliang02);
			vh.mark.setImageResource(R.drawable.icon3_yueliang01);
			break;
		case 5:
			vh.frameIcon.setImageResource(R.drawable.icon3_yueliang02);
			vh.lockIcon.setImageResource(R.drawable.icon3_yueliang02);
			vh.maxIcon.setImageResource(R.drawable.icon3_yueliang02);
			vh.selectIcon.setImageResource(R.drawable.icon3_yueliang02);
			vh.mark.setImageResource(R.drawable.icon3_yueliang02);
			break;
		// Out-of-range sub levels fall back to yueliang01 here, not to xingxing01 as
		// setDefaultIcons does.
		default:
			vh.frameIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.lockIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.maxIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.selectIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.mark.setImageResource(R.drawable.icon3_yueliang01);
			break;
		}
	}

	/**
	 * Level 5 uses yueliang03 as the lit image over yueliang01; sub level 3 lights frame, lock and
	 * max and leaves select and mark unlit.
	 */
	private void setIconsLevel5(SkillItemViewHolder vh, SkillSelf skill) {
		switch (skill.getSubLevel()) {
		case 1:
			vh.frameIcon.setImageResource(R.drawable.icon3_yueliang03);
			vh.lockIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.maxIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.selectIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.mark.setImageResource(R.drawable.icon3_yueliang01);
			break;
		case 2:
			vh.frameIcon.setImageResource(R.drawable.icon3_yueliang03);
			vh.lockIcon.setImageResource(R.drawable.icon3_yueliang03);
			vh.maxIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.selectIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.mark.setImageResource(R.drawable.icon3_yueliang01);
			break;
		case 3:
			vh.frameIcon.setImageResource(R.drawable.icon3_yueliang03);
			vh.lockIcon.setImageResource(R.drawable.icon3_yueliang03);
			vh.maxIcon.setImageResource(R.drawable.icon3_yueliang03);
			vh.selectIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.mark.setImageResource(R.drawable.icon3_yueliang01);
			break;
		case 4:
			vh.frameIcon.setImageResource(R.drawable.icon3_yueliang03);
			vh.lockIcon.setImageResource(R.drawable.icon3_yueliang03);
			vh.maxIcon.setImageResource(R.drawable.icon3_yueliang03);
			vh.selectIcon.setImageResource(R.drawable.icon3_yueliang03);
			vh.mark.setImageResource(R.drawable.icon3_yueliang01);
			break;
		case 5:
			vh.frameIcon.setImageResource(R.drawable.icon3_yueliang03);
			vh.lockIcon.setImageResource(R.drawable.icon3_yueliang03);
			vh.maxIcon.setImageResource(R.drawable.icon3_yueliang03);
			vh.selectIcon.setImageResource(R.drawable.icon3_yueliang03);
			vh.mark.setImageResource(R.drawable.icon3_yueliang03);
			break;
		default:
			vh.frameIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.lockIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.maxIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.selectIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.mark.setImageResource(R.drawable.icon3_yueliang01);
			break;
		}
	}

	/**
	 * Level 6 lights with yueliang04, so a skill at level 6, sub level 5 shows five yueliang04
	 * slots.
	 */
	private void setIconsLevel6(SkillItemViewHolder vh, SkillSelf skill) {
		switch (skill.getSubLevel()) {
		case 1:
			vh.frameIcon.setImageResource(R.drawable.icon3_yueliang04);
			vh.lockIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.maxIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.selectIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.mark.setImageResource(R.drawable.icon3_yueliang01);
			break;
		case 2:
			vh.frameIcon.setImageResource(R.drawable.icon3_yueliang04);
			vh.lockIcon.setImageResource(R.drawable.icon3_yueliang04);
			vh.maxIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.selectIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.mark.setImageResource(R.drawable.icon3_yueliang01);
			break;
		case 3:
			vh.frameIcon.setImageResource(R.drawable.icon3_yueliang04);
			vh.lockIcon.setImageResource(R.drawable.icon3_yueliang04);
			vh.maxIcon.setImageResource(R.drawable.icon3_yueliang04);
			vh.selectIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.mark.setImageResource(R.drawable.icon3_yueliang01);
			break;
		case 4:
			vh.frameIcon.setImageResource(R.drawable.icon3_yueliang04);
			vh.lockIcon.setImageResource(R.drawable.icon3_yueliang04);
			vh.maxIcon.setImageResource(R.drawable.icon3_yueliang04);
			vh.selectIcon.setImageResource(R.drawable.icon3_yueliang04);
			vh.mark.setImageResource(R.drawable.icon3_yueliang01);
			break;
		case 5:
			vh.frameIcon.setImageResource(R.drawable.icon3_yueliang04);
			vh.lockIcon.setImageResource(R.drawable.icon3_yueliang04);
			vh.maxIcon.setImageResource(R.drawable.icon3_yueliang04);
			vh.selectIcon.setImageResource(R.drawable.icon3_yueliang04);
			vh.mark.setImageResource(R.drawable.icon3_yueliang04);
			break;
		default:
			vh.frameIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.lockIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.maxIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.selectIcon.setImageResource(R.drawable.icon3_yueliang01);
			vh.mark.setImageResource(R.drawable.icon3_yueliang01);
			break;
		}
	}

	/**
	 * Level 7 starts the taiyang family: taiyang02 is the lit image, and taiyang01 is both the
	 * unlit image and the fallback for out-of-range sub levels.
	 */
	private void setIconsLevel7(SkillItemViewHolder vh, SkillSelf skill) {
		switch (skill.getSubLevel()) {
		case 1:
			vh.frameIcon.setImageResource(R.drawable.icon3_taiyang02);
			vh.lockIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.maxIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.selectIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.mark.setImageResource(R.drawable.icon3_taiyang01);
			break;
		case 2:
			vh.frameIcon.setImageResource(R.drawable.icon3_taiyang02);
			vh.lockIcon.setImageResource(R.drawable.icon3_taiyang02);
			vh.maxIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.selectIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.mark.setImageResource(R.drawable.icon3_taiyang01);
			break;
		case 3:
			vh.frameIcon.setImageResource(R.drawable.icon3_taiyang02);
			vh.lockIcon.setImageResource(R.drawable.icon3_taiyang02);
			vh.maxIcon.setImageResource(R.drawable.icon3_taiyang02);
			vh.selectIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.mark.setImageResource(R.drawable.icon3_taiyang01);
			break;
		case 4:
			vh.frameIcon.setImageResource(R.drawable.icon3_taiyang02);
			vh.lockIcon.setImageResource(R.drawable.icon3_taiyang02);
			vh.maxIcon.setImageResource(R.drawable.icon3_taiyang02);
			vh.selectIcon.setImageResource(R.drawable.icon3_taiyang02);
			vh.mark.setImageResource(R.drawable.icon3_taiyang01);
			break;
		case 5:
			vh.frameIcon.setImageResource(R.drawable.icon3_taiyang02);
			vh.lockIcon.setImageResource(R.drawable.icon3_taiyang02);
			vh.maxIcon.setImageResource(R.drawable.icon3_taiyang02);
			vh.selectIcon.setImageResource(R.drawable.icon3_taiyang02);
			vh.mark.setImageResource(R.drawable.icon3_taiyang02);
			break;
		default:
			vh.frameIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.lockIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.maxIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.selectIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.mark.setImageResource(R.drawable.icon3_taiyang01);
			break;
		}
	}

	/**
	 * Level 8 lights with taiyang03; sub level 2 lights frame and lock and leaves the other three
	 * at taiyang01.
	 */
	private void setIconsLevel8(SkillItemViewHolder vh, SkillSelf skill) {
		switch (skill.getSubLevel()) {
		case 1:
			vh.frameIcon.setImageResource(R.drawable.icon3_taiyang03);
			vh.lockIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.maxIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.selectIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.mark.setImageResource(R.drawable.icon3_taiyang01);
			break;
		case 2:
			vh.frameIcon.setImageResource(R.drawable.icon3_taiyang03);
			vh.lockIcon.setImageResource(R.drawable.icon3_taiyang03);
			vh.maxIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.selectIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.mark.setImageResource(R.drawable.icon3_taiyang01);
			break;
		case 3:
			vh.frameIcon.setImageResource(R.drawable.icon3_taiyang03);
			vh.lockIcon.setImageResource(R.drawable.icon3_taiyang03);
			vh.maxIcon.setImageResource(R.drawable.icon3_taiyang03);
			vh.selectIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.mark.setImageResource(R.drawable.icon3_taiyang01);
			break;
		case 4:
			vh.frameIcon.setImageResource(R.drawable.icon3_taiyang03);
			vh.lockIcon.setImageResource(R.drawable.icon3_taiyang03);
			vh.maxIcon.setImageResource(R.drawable.icon3_taiyang03);
			vh.selectIcon.setImageResource(R.drawable.icon3_taiyang03);
			vh.mark.setImageResource(R.drawable.icon3_taiyang01);
			break;
		case 5:
			vh.frameIcon.setImageResource(R.drawable.icon3_taiyang03);
			vh.lockIcon.setImageResource(R.drawable.icon3_taiyang03);
			vh.maxIcon.setImageResource(R.drawable.icon3_taiyang03);
			vh.selectIcon.setImageResource(R.drawable.icon3_taiyang03);
			vh.mark.setImageResource(R.drawable.icon3_taiyang03);
			break;
		default:
			vh.frameIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.lockIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.maxIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.selectIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.mark.setImageResource(R.drawable.icon3_taiyang01);
			break;
		}
	}

	/**
	 * Level 9 lights with taiyang04, the highest image of the taiyang family used here.
	 */
	private void setIconsLevel9(SkillItemViewHolder vh, SkillSelf skill) {
		switch (skill.getSubLevel()) {
		case 1:
			vh.frameIcon.setImageResource(R.drawable.icon3_taiyang04);
			vh.lockIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.maxIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.selectIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.mark.setImageResource(R.drawable.icon3_taiyang01);
			break;
		case 2:
			vh.frameIcon.setImageResource(R.drawable.icon3_taiyang04);
			vh.lockIcon.setImageResource(R.drawable.icon3_taiyang04);
			vh.maxIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.selectIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.mark.setImageResource(R.drawable.icon3_taiyang01);
			break;
		case 3:
			vh.frameIcon.setImageResource(R.drawable.icon3_taiyang04);
			vh.lockIcon.setImageResource(R.drawable.icon3_taiyang04);
			vh.maxIcon.setImageResource(R.drawable.icon3_taiyang04);
			vh.selectIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.mark.setImageResource(R.drawable.icon3_taiyang01);
			break;
		case 4:
			vh.frameIcon.setImageResource(R.drawable.icon3_taiyang04);
			vh.lockIcon.setImageResource(R.drawable.icon3_taiyang04);
			vh.maxIcon.setImageResource(R.drawable.icon3_taiyang04);
			vh.selectIcon.setImageResource(R.drawable.icon3_taiyang04);
			vh.mark.setImageResource(R.drawable.icon3_taiyang01);
			break;
		case 5:
			vh.frameIcon.setImageResource(R.drawable.icon3_taiyang04);
			vh.lockIcon.setImageResource(R.drawable.icon3_taiyang04);
			vh.maxIcon.setImageResource(R.drawable.icon3_taiyang04);
			vh.selectIcon.setImageResource(R.drawable.icon3_taiyang04);
			vh.mark.setImageResource(R.drawable.icon3_taiyang04);
			break;
		default:
			vh.frameIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.lockIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.maxIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.selectIcon.setImageResource(R.drawable.icon3_taiyang01);
			vh.mark.setImageResource(R.drawable.icon3_taiyang01);
			break;
		}
	}

	/**
	 * Level 10 starts the huangguan family, with huangguan02 lit over huangguan01; sub level 4
	 * lights every slot except mark.
	 */
	private void setIconsLevel10(SkillItemViewHolder vh, SkillSelf skill) {
		switch (skill.getSubLevel()) {
		case 1:
			vh.frameIcon.setImageResource(R.drawable.icon3_huangguan02);
			vh.lockIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.maxIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.selectIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.mark.setImageResource(R.drawable.icon3_huangguan01);
			break;
		case 2:
			vh.frameIcon.setImageResource(R.drawable.icon3_huangguan02);
			vh.lockIcon.setImageResource(R.drawable.icon3_huangguan02);
			vh.maxIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.selectIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.mark.setImageResource(R.drawable.icon3_huangguan01);
			break;
		case 3:
			vh.frameIcon.setImageResource(R.drawable.icon3_huangguan02);
			vh.lockIcon.setImageResource(R.drawable.icon3_huangguan02);
			vh.maxIcon.setImageResource(R.drawable.icon3_huangguan02);
			vh.selectIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.mark.setImageResource(R.drawable.icon3_huangguan01);
			break;
		case 4:
			vh.frameIcon.setImageResource(R.drawable.icon3_huangguan02);
			vh.lockIcon.setImageResource(R.drawable.icon3_huangguan02);
			vh.maxIcon.setImageResource(R.drawable.icon3_huangguan02);
			vh.selectIcon.setImageResource(R.drawable.icon3_huangguan02);
			vh.mark.setImageResource(R.drawable.icon3_huangguan01);
			break;
		case 5:
			vh.frameIcon.setImageResource(R.drawable.icon3_huangguan02);
			vh.lockIcon.setImageResource(R.drawable.icon3_huangguan02);
			vh.maxIcon.setImageResource(R.drawable.icon3_huangguan02);
			vh.selectIcon.setImageResource(R.drawable.icon3_huangguan02);
			vh.mark.setImageResource(R.drawable.icon3_huangguan02);
			break;
		default:
			vh.frameIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.lockIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.maxIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.selectIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.mark.setImageResource(R.drawable.icon3_huangguan01);
			break;
		}

	}

	/**
	 * Level 11 lights with huangguan03; an out-of-range sub level shows all five slots at
	 * huangguan01.
	 */
	private void setIconsLevel11(SkillItemViewHolder vh, SkillSelf skill) {
		switch (skill.getSubLevel()) {
		case 1:
			vh.frameIcon.setImageResource(R.drawable.icon3_huangguan03);
			vh.lockIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.maxIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.selectIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.mark.setImageResource(R.drawable.icon3_huangguan01);
			break;
		case 2:
			vh.frameIcon.setImageResource(R.drawable.icon3_huangguan03);
			vh.lockIcon.setImageResource(R.drawable.icon3_huangguan03);
			vh.maxIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.selectIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.mark.setImageResource(R.drawable.icon3_huangguan01);
			break;
		case 3:
			vh.frameIcon.setImageResource(R.drawable.icon3_huangguan03);
			vh.lockIcon.setImageResource(R.drawable.icon3_huangguan03);
			vh.maxIcon.setImageResource(R.drawable.icon3_huangguan03);
			vh.selectIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.mark.setImageResource(R.drawable.icon3_huangguan01);
			break;
		case 4:
			vh.frameIcon.setImageResource(R.drawable.icon3_huangguan03);
			vh.lockIcon.setImageResource(R.drawable.icon3_huangguan03);
			vh.maxIcon.setImageResource(R.drawable.icon3_huangguan03);
			vh.selectIcon.setImageResource(R.drawable.icon3_huangguan03);
			vh.mark.setImageResource(R.drawable.icon3_huangguan01);
			break;
		case 5:
			vh.frameIcon.setImageResource(R.drawable.icon3_huangguan03);
			vh.lockIcon.setImageResource(R.drawable.icon3_huangguan03);
			vh.maxIcon.setImageResource(R.drawable.icon3_huangguan03);
			vh.selectIcon.setImageResource(R.drawable.icon3_huangguan03);
			vh.mark.setImageResource(R.drawable.icon3_huangguan03);
			break;
		default:
			vh.frameIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.lockIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.maxIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.selectIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.mark.setImageResource(R.drawable.icon3_huangguan01);
			break;
		}
	}

	/**
	 * Level 12 is the highest level with its own binder and lights with huangguan04; a level 13
	 * skill would instead reach setDefaultIcons and show five xingxing01 images.
	 */
	private void setIconsLevel12(SkillItemViewHolder vh, SkillSelf skill) {
		switch (skill.getSubLevel()) {
		case 1:
			vh.frameIcon.setImageResource(R.drawable.icon3_huangguan04);
			vh.lockIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.maxIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.selectIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.mark.setImageResource(R.drawable.icon3_huangguan01);
			break;
		case 2:
			vh.frameIcon.setImageResource(R.drawable.icon3_huangguan04);
			vh.lockIcon.setImageResource(R.drawable.icon3_huangguan04);
			vh.maxIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.selectIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.mark.setImageResource(R.drawable.icon3_huangguan01);
			break;
		case 3:
			vh.frameIcon.setImageResource(R.drawable.icon3_huangguan04);
			vh.lockIcon.setImageResource(R.drawable.icon3_huangguan04);
			vh.maxIcon.setImageResource(R.drawable.icon3_huangguan04);
			vh.selectIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.mark.setImageResource(R.drawable.icon3_huangguan01);
			break;
		case 4:
			vh.frameIcon.setImageResource(R.drawable.icon3_huangguan04);
			vh.lockIcon.setImageResource(R.drawable.icon3_huangguan04);
			vh.maxIcon.setImageResource(R.drawable.icon3_huangguan04);
			vh.selectIcon.setImageResource(R.drawable.icon3_huangguan04);
			vh.mark.setImageResource(R.drawable.icon3_huangguan01);
			break;
		case 5:
			vh.frameIcon.setImageResource(R.drawable.icon3_huangguan04);
			vh.lockIcon.setImageResource(R.drawable.icon3_huangguan04);
			vh.maxIcon.setImageResource(R.drawable.icon3_huangguan04);
			vh.selectIcon.setImageResource(R.drawable.icon3_huangguan04);
			vh.mark.setImageResource(R.drawable.icon3_huangguan04);
			break;
		default:
			vh.frameIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.lockIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.maxIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.selectIcon.setImageResource(R.drawable.icon3_huangguan01);
			vh.mark.setImageResource(R.drawable.icon3_huangguan01);
			break;
		}
	}

}
