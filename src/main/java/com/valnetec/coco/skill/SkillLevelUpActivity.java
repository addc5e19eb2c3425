/*
 * Shows one skill's current level, star rating and next-level description, and lets the user
 * upgrade it with one of two currencies. The skill arrives as a Parcelable intent extra put there
 * by start. onCreate binds the views, then checkShowVoiceTeamBar reads the current and next level
 * records from SkillLevelConfig through ServiceLocator and fills the screen. The two tab views set
 * selectedMode, and the upgrade button sends the next level's gold or diamond cost to
 * SkillLevelConfig.upgrade with a callback that holds this activity. Two EventManager listeners
 * stay registered from onCreate to onDestroy, and the static helpers let code holding an activity
 * reference read or replace the skill and rerun the refresh.
 */
package com.valnetec.coco.skill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.BaseFinishActivity;
import com.valnetec.coco.ui.CommonTitleBar;
import unnamed.SkillSelf;

import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.BackClickListener;
import unnamed.UpgradeCallback;
import unnamed.UpgradePointsCallback;
import unnamed.LevelUpListener;
import unnamed.SkillListUpdateListener;
import unnamed.ImageLoadHelper;
import unnamed.SkillLevelConfig;
import unnamed.ServiceLocator;
import unnamed.SkillConfigInfo;

public class SkillLevelUpActivity extends BaseFinishActivity implements View.OnClickListener {

    /**
     * Assigned in initViews; only its title text, back action and the hidden right-side image are
     * set.
     */
    private CommonTitleBar titleBar;

    /**
     * Static accessor that gives code holding an activity reference read access to the private
     * skill field; it returns whatever is stored, which is null before onCreate has read the
     * extra.
     */
    public static SkillSelf getSkill(SkillLevelUpActivity activity) {
        return activity.skill;
    }

    /**
     * Replaces the activity's skill and returns the same object, so a caller can assign and use it
     * in one expression. The views are not redrawn here; refreshSkillInfo has to follow for the
     * screen to show the new level.
     */
    public static SkillSelf setSkill(SkillLevelUpActivity activity, SkillSelf skill) {
        activity.skill = skill;
        return skill;
    }

    /**
     * Reruns checkShowVoiceTeamBar from outside the class, reloading both level records for the
     * stored skill and redrawing the screen; if the current level record can no longer be found,
     * the activity finishes.
     */
    public static void refreshSkillInfo(SkillLevelUpActivity activity) {
        activity.checkShowVoiceTeamBar();
    }

    /**
     * Launch helper: the skill travels under the key skill_self, the same key onCreate reads, so
     * both places must change together.
     */
    public static void start(Context context, SkillSelf skill) {
        Intent starter = new Intent(context, SkillLevelUpActivity.class);
        starter.putExtra("skill_self", skill);
        context.startActivity(starter);
    }

    /**
     * Set from the intent extra in onCreate and possibly replaced through setSkill. Every level
     * lookup, star drawing and upgrade request reads it, so it must be non-null by the time
     * checkShowVoiceTeamBar runs.
     */
    private SkillSelf skill;

    /**
     * Order matters here: setContentView must come before any findViewById, the skill must be read
     * before checkShowVoiceTeamBar dereferences it, and showKickDialogIfNeeded must assign the
     * view fields before checkShowVoiceTeamBar writes text and images into them.
     */
    @Override
    public void onCreate(Bundle savedInstanceStare) {
        super.onCreate(savedInstanceStare);
        setContentView(R.layout.activity_skill_levelup);
        // Null if the activity was started without the skill_self extra, in which case the getId
        // call in checkShowVoiceTeamBar throws a NullPointerException; start puts the skill under
        // this key.
        skill = getIntent().getParcelableExtra("skill_self");
        initViews();

        // Binds the star, text, tab and button views and their click handlers, all of which the
        // next call writes into.
        showKickDialogIfNeeded();
        checkShowVoiceTeamBar();

        // The listener fields are initialized when the object is constructed, before onCreate
        // runs, so they are non-null here. The same instances are passed to unregister in
        // onDestroy, which is what lets the manager match and remove them.
        EventManager.getInstance().register("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_LEVEL_UP", levelUpListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_SELF_LIST_UPDATE", skillListUpdateListener);
    }

    /**
     * The five star slots, filled left to right by the setLevelNImages methods. The sub-level
     * decides how many slots show the level's filled drawable; the rest show that level band's
     * unfilled drawable.
     */
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    private ImageView skillIcon;
    /**
     * Config records looked up for the skill's current and next level. currentLevel drives the
     * icon, name, stars and description; nextLevel supplies the two costs, the next description
     * and the data sent with the upgrade request. A null nextLevel means no further level exists.
     */
    private SkillConfigInfo currentLevel;
    private SkillConfigInfo nextLevel;
    private TextView skillDesc;
    private TextView nextSkillDesc;
    private TextView skillName;
    private View nextLevelLayout;
    private View nextLevelHint;

    /**
     * Upgrade currency chosen by the tabs: 1 pays with gold, 2 with diamonds. It starts at 1, so
     * tapping the upgrade button without touching a tab uses the gold cost.
     */
    private int selectedMode = 1;
    /**
     * tabSecondValue is bound to the first item's number view and styled together with the first
     * tab; tabSecondCost is bound to the second item's number view.
     */
    private View tabFirst;
    private TextView tabFirstLabel;
    private TextView tabSecondLabel;
    private TextView tabSecondCost;
    private TextView tabSecondValue;
    private View tabSecond;

    /**
     * Starts with this activity as its click listener; checkShowVoiceTeamBar detaches that
     * listener once there is no next level.
     */
    private Button upgradeButton;

    /**
     * Called from onCreate after setContentView. Only the title bar is set up here: the back arrow
     * goes to a BackClickListener built with this activity, and the right-side image gets a
     * drawable but stays GONE, so it takes no space.
     */
    @Override
    public void initViews() {
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setMiddleTitle("升级技能");
        titleBar.setLeftImageClickListener(new BackClickListener(this));
        titleBar.setRightImageResource(R.drawable.item_selector_to_voice_setting);
        titleBar.setRightImageVisible(View.GONE);


    }

    // Looks up the content views and wires their click listeners.
    private void showKickDialogIfNeeded() {

        // Taps on this button reach onClick under R.id.upgrade_button.
        upgradeButton = (Button) findViewById(R.id.upgrade_button);
        upgradeButton.setOnClickListener(this);

        skillIcon = (ImageView) findViewById(R.id.iv_level_skill_img);
        skillName = (TextView) findViewById(R.id.skill_name);
        star1 = (ImageView) findViewById(R.id.star_first);
        star2 = (ImageView) findViewById(R.id.star_second);
        star3 = (ImageView) findViewById(R.id.star_third);
        star4 = (ImageView) findViewById(R.id.star_fourth);
        star5 = (ImageView) findViewById(R.id.star_fifth);
        skillDesc = (TextView) findViewById(R.id.additional_attributes);
        nextLevelLayout = findViewById(R.id.layout_next_skill_level);
        nextSkillDesc = (TextView) findViewById(R.id.tv_next_skill_level);
        nextLevelHint = findViewById(R.id.tv_need_level);


        // Only the two tab containers get the click listener; onClick tells them apart by their
        // layout ids.
        tabFirst = findViewById(R.id.layout_item_first_choose);
        tabFirst.setOnClickListener(this);
        tabFirstLabel = (TextView) findViewById(R.id.tv_item_content_first);
        // Bound to the first item's number view; checkShowVoiceTeamBar writes the gold cost here.
        tabSecondValue = (TextView) findViewById(R.id.tv_item_numer_first);

        tabSecond = findViewById(R.id.layout_item_second_choose);
        tabSecond.setOnClickListener(this);
        tabSecondLabel = (TextView) findViewById(R.id.choose_item_content_second);
        // Bound to the second item's number view, which receives the diamond cost.
        tabSecondCost = (TextView) findViewById(R.id.choose_item_number_second);

    }

    // Loads the current and next level data of the skill and fills the views; closes when the current level is unknown.
    private  void checkShowVoiceTeamBar() {
        // Both records come from the same lookup keyed by skill id, level and sub-level. The next
        // level and sub-level are read from the skill itself, so this method never works out what
        // the next level is.
        currentLevel = ServiceLocator.get(SkillLevelConfig.class).getLevelData(skill.getId(),
                skill.getLevel(),
                skill.getSubLevel());
        nextLevel = ServiceLocator.get(SkillLevelConfig.class).getLevelData(skill.getId(),
                skill.getNextLevel(),
                skill.getNextSubLevel());
        // A missing current record ends the screen through the else branch, so nothing below runs
        // with null data.
        if (currentLevel != null) {
            // Level 0 shows the unlock artwork and any other level shows the selection artwork;
            // R.color.skill_icon_default is passed to ImageLoadHelper in both cases.
            if (skill.getLevel() == 0) {
                ImageLoadHelper.displayImage(currentLevel.getSourceUnlockDisplay(), skillIcon, R.color.skill_icon_default);
            } else {
                ImageLoadHelper.displayImage(currentLevel.getSourceSkillSelection(), skillIcon, R.color.skill_icon_default);
            }
            skillName.setText(currentLevel.getSkillName());
            // The stars are drawn from the skill's level and sub-level, not from currentLevel, so
            // the two must describe the same level for the screen to be consistent.
            updateLevelImages();
            skillDesc.setText(currentLevel.getDescription());

            if (nextLevel != null) {
                // The costs are printed with String.valueOf and no formatting. The gold cost goes
                // to the first tab and the diamond cost to the second, matching upgrade modes 1
                // and 2.
                tabSecondValue.setText(String.valueOf(nextLevel.getLvlupGold()));
                tabSecondCost.setText(String.valueOf(nextLevel.getLvlupDiamond()));

                // Made visible explicitly because a refresh can follow an earlier call;
                // nextLevelHint's visibility is not changed on this branch.
                nextLevelLayout.setVisibility(View.VISIBLE);
                nextSkillDesc.setText(nextLevel.getDescription());
            } else {
                // Maximum level: hides the next-level block and the hint, replaces the button
                // text, dims the button background with R.color.alpha_50 and removes its click
                // listener, so taps on it no longer reach onClick.
                nextLevelHint.setVisibility(View.GONE);
                nextLevelLayout.setVisibility(View.GONE);
                upgradeButton.setText("已满级");
                upgradeButton.setBackgroundColor(getResources().getColor(R.color.alpha_50));
                upgradeButton.setOnClickListener(null);
            }

        }  else {
            // Closes the screen when no current config record is found, whether on first display
            // or on a later refreshSkillInfo call.
            finish();
        }
    }

    /**
     * Sends the upgrade for the given skill in one currency. Mode 1 passes the gold cost and -1
     * for diamonds with an UpgradeCallback; any other mode passes -1 for gold and the diamond cost
     * with an UpgradePointsCallback. Both callbacks get this activity twice plus the skill.
     * Example: mode 2 with a diamond cost of 30 calls upgrade(id, -1, 30, callback).
     */
    private void upgradeSkill(SkillSelf self, SkillConfigInfo data, int upgradeMode) {
        if (upgradeMode == 1) {
            ServiceLocator.get(SkillLevelConfig.class).upgrade(self.getId(), data.getLvlupGold(),
                    -1, new UpgradeCallback(this, this, self));
        } else {
            ServiceLocator.get(SkillLevelConfig.class).upgrade(self.getId(), -1,
                    data.getLvlupDiamond(), new UpgradePointsCallback(this, this, self));
        }

    }

    /**
     * Built in the field initializer with a reference to this activity; registered in onCreate and
     * unregistered in onDestroy under the same event-type strings.
     */
    private EventListener levelUpListener  = new LevelUpListener(this);
    private EventListener skillListUpdateListener = new SkillListUpdateListener(this);

    /**
     * These event-type strings must match the ones in onCreate exactly, or the listeners stay
     * registered with the manager after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_LEVEL_UP", levelUpListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_SELF_LIST_UPDATE", skillListUpdateListener);
    }

    /**
     * Handles the two tabs and the upgrade button. A tapped tab gets the light shape and highlight
     * colors, the other tab gets the dark shape and the disabled text color, and the mode is
     * recorded. No request is sent until the upgrade button is tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_item_first_choose:
                tabFirst.setBackground(getResources().getDrawable(R.drawable.item_light_shape));
                tabFirstLabel.setTextColor(getResources().getColor(R.color.alpha_100));
                // tabSecondValue shows the first tab's gold cost, so it is highlighted together
                // with the first tab.
                tabSecondValue.setTextColor(getResources().getColor(R.color.second_item_numer_select));
                tabSecond.setBackground(getResources().getDrawable(R.drawable.item_dark_shape));
                tabSecondLabel.setTextColor(getResources().getColor(R.color.disable_button_text));
                tabSecondCost.setTextColor(getResources().getColor(R.color.disable_button_text));
                // Mode 1 makes upgradeSkill pay with gold.
                selectedMode = 1;
                break;
            case R.id.layout_item_second_choose:


                tabFirst.setBackground(getResources().getDrawable(R.drawable.item_dark_shape));
                tabFirstLabel.setTextColor(getResources().getColor(R.color.disable_button_text));
                // The first tab's number is dimmed along with its label when the second tab is
                // chosen.
                tabSecondValue.setTextColor(getResources().getColor(R.color.disable_button_text));
                tabSecond.setBackground(getResources().getDrawable(R.drawable.item_light_shape));
                tabSecondLabel.setTextColor(getResources().getColor(R.color.alpha_100));
                tabSecondCost.setTextColor(getResources().getColor(R.color.second_item_numer_select));


                // Mode 2 makes upgradeSkill pay with diamonds.
                selectedMode = 2;
                break;
            case R.id.upgrade_button:
                    // The upgrade request carries the next level's data, matching the costs shown
                    // in the tabs, and only runs once that data has loaded.
                    if (nextLevel != null) {
                        upgradeSkill(skill, nextLevel, selectedMode);
                    }
                break;
        }

    }

    /**
     * Picks the star drawing for skill.getLevel(). Levels 1 to 12 each have their own method,
     * which then reads the sub-level; 0 and any value outside 1..12, such as 13 or -1, fall
     * through to resetStars. Example: level 9 with sub-level 4 goes to setLevel9Images, which
     * fills four slots.
     */
    private void updateLevelImages() {
        switch (skill.getLevel()) {
            case 1:
                setLevel1Images();
                break;
            case 2:
                setLevel2Images();
                break;
            case 3:
                setLevel3Images();
                break;
            case 4:
                setLevel4Images();
                break;
            case 5:
                setLevel5Images();
                break;
            case 6:
                setLevel6Images();
                break;
            case 7:
                setLevel7Images();
                break;
            case 8:
                setLevel8Images();
                break;
            case 9:
                setLevel9Images();
                break;
            case 10:
                setLevel10Images();
                break;
            case 11:
                setLevel11Images();
                break;
            case 12:
                setLevel12Images();
                break;
            // Level 0 and unknown levels share this branch, so every star is cleared instead of
            // keeping an image from an earlier refresh.
            case 0:
            default:
                resetStars();
        }
    }

    /**
     * Puts the empty-star drawable in all five slots; used for level 0 and for levels outside
     * 1..12.
     */
    private void resetStars() {
        star1.setImageResource(R.drawable.bg_bg_zero_star);
        star2.setImageResource(R.drawable.bg_bg_zero_star);
        star3.setImageResource(R.drawable.bg_bg_zero_star);
        star4.setImageResource(R.drawable.bg_bg_zero_star);
        star5.setImageResource(R.drawable.bg_bg_zero_star);
    }

    /**
     * Levels 1 to 3 use bg_bg_zero_star for unfilled slots and their own icon_bg_star_level
     * drawable for filled ones. Sub-level k from 1 to 5 fills the first k slots; any other
     * sub-level, such as 0 or 6, leaves all five unfilled. Example: sub-level 3 gives three
     * level_1 stars and two empty ones.
     */
    private void setLevel1Images() {
        switch (skill.getSubLevel()) {
            case 1:
                star1.setImageResource(R.drawable.icon_bg_star_level_1);
                star2.setImageResource(R.drawable.bg_bg_zero_star);
                star3.setImageResource(R.drawable.bg_bg_zero_star);
                star4.setImageResource(R.drawable.bg_bg_zero_star);
                star5.setImageResource(R.drawable.bg_bg_zero_star);
                break;
            case 2:
                star1.setImageResource(R.drawable.icon_bg_star_level_1);
                star2.setImageResource(R.drawable.icon_bg_star_level_1);
                star3.setImageResource(R.drawable.bg_bg_zero_star);
                star4.setImageResource(R.drawable.bg_bg_zero_star);
                star5.setImageResource(R.drawable.bg_bg_zero_star);
                break;
            case 3:
                star1.setImageResource(R.drawable.icon_bg_star_level_1);
                star2.setImageResource(R.drawable.icon_bg_star_level_1);
                star3.setImageResource(R.drawable.icon_bg_star_level_1);
                star4.setImageResource(R.drawable.bg_bg_zero_star);
                star5.setImageResource(R.drawable.bg_bg_zero_star);
                break;
            case 4:
                star1.setImageResource(R.drawable.icon_bg_star_level_1);
                star2.setImageResource(R.drawable.icon_bg_star_level_1);
                star3.setImageResource(R.drawable.icon_bg_star_level_1);
                star4.setImageResource(R.drawable.icon_bg_star_level_1);
                star5.setImageResource(R.drawable.bg_bg_zero_star);
                break;
            case 5:
                star1.setImageResource(R.drawable.icon_bg_star_level_1);
                star2.setImageResource(R.drawable.icon_bg_star_level_1);
                star3.setImageResource(R.drawable.icon_bg_star_level_1);
                star4.setImageResource(R.drawable.icon_bg_star_level_1);
                star5.setImageResource(R.drawable.icon_bg_star_level_1);
                break;
            // Sub-levels outside 1..5 show no filled star.
            default:
                star1.setImageResource(R.drawable.bg_bg_zero_star);
                star2.setImageResource(R.drawable.bg_bg_zero_star);
                star3.setImageResource(R.drawable.bg_bg_zero_star);
                star4.setImageResource(R.drawable.bg_bg_zero_star);
                star5.setImageResource(R.drawable.bg_bg_zero_star);

        }
    }

    /**
     * Same pattern as setLevel1Images with icon_bg_star_level_2 as the filled image; sub-level 2,
     * for example, fills slots 1 and 2 and leaves slots 3 to 5 empty.
     */
    private void setLevel2Images() {
        switch (skill.getSubLevel()) {
            case 1:
                star1.setImageResource(R.drawable.icon_bg_star_level_2);
                star2.setImageResource(R.drawable.bg_bg_zero_star);
                star3.setImageResource(R.drawable.bg_bg_zero_star);
                star4.setImageResource(R.drawable.bg_bg_zero_star);
                star5.setImageResource(R.drawable.bg_bg_zero_star);
                break;
            case 2:
                star1.setImageResource(R.drawable.icon_bg_star_level_2);
                star2.setImageResource(R.drawable.icon_bg_star_level_2);
                star3.setImageResource(R.drawable.bg_bg_zero_star);
                star4.setImageResource(R.drawable.bg_bg_zero_star);
                star5.setImageResource(R.drawable.bg_bg_zero_star);
                break;
            case 3:
                star1.setImageResource(R.drawable.icon_bg_star_level_2);
                star2.setImageResource(R.drawable.icon_bg_star_level_2);
                star3.setImageResource(R.drawable.icon_bg_star_level_2);
                star4.setImageResource(R.drawable.bg_bg_zero_star);
                star5.setImageResource(R.drawable.bg_bg_zero_star);
                break;
            case 4:
                star1.setImageResource(R.drawable.icon_bg_star_level_2);
                star2.setImageResource(R.drawable.icon_bg_star_level_2);
                star3.setImageResource(R.drawable.icon_bg_star_level_2);
                star4.setImageResource(R.drawable.icon_bg_star_level_2);
                star5.setImageResource(R.drawable.bg_bg_zero_star);
                break;
            case 5:
                star1.setImageResource(R.drawable.icon_bg_star_level_2);
                star2.setImageResource(R.drawable.icon_bg_star_level_2);
                star3.setImageResource(R.drawable.icon_bg_star_level_2);
                star4.setImageResource(R.drawable.icon_bg_star_level_2);
                star5.setImageResource(R.drawable.icon_bg_star_level_2);
                break;
            default:
                star1.setImageResource(R.drawable.bg_bg_zero_star);
                star2.setImageResource(R.drawable.bg_bg_zero_star);
                star3.setImageResource(R.drawable.bg_bg_zero_star);
                star4.setImageResource(R.drawable.bg_bg_zero_star);
                star5.setImageResource(R.drawable.bg_bg_zero_star);

        }
    }

    /**
     * Same pattern with icon_bg_star_level_3; this is the last level that uses bg_bg_zero_star for
     * unfilled slots.
     */
    private void setLevel3Images() {
        switch (skill.getSubLevel()) {
            case 1:
                star1.setImageResource(R.drawable.icon_bg_star_level_3);
                star2.setImageResource(R.drawable.bg_bg_zero_star);
                star3.setImageResource(R.drawable.bg_bg_zero_star);
                star4.setImageResource(R.drawable.bg_bg_zero_star);
                star5.setImageResource(R.drawable.bg_bg_zero_star);
                break;
            case 2:
                star1.setImageResource(R.drawable.icon_bg_star_level_3);
                star2.setImageResource(R.drawable.icon_bg_star_level_3);
                star3.setImageResource(R.drawable.bg_bg_zero_star);
                star4.setImageResource(R.drawable.bg_bg_zero_star);
                star5.setImageResource(R.drawable.bg_bg_zero_star);
                break;
            case 3:
                star1.setImageResource(R.drawable.icon_bg_star_level_3);
                star2.setImageResource(R.drawable.icon_bg_star_level_3);
                star3.setImageResource(R.drawable.icon_bg_star_level_3);
                star4.setImageResource(R.drawable.bg_bg_zero_star);
                star5.setImageResource(R.drawable.bg_bg_zero_star);
                break;
            case 4:
                star1.setImageResource(R.drawable.icon_bg_star_level_3);
                star2.setImageResource(R.drawable.icon_bg_star_level_3);
                star3.setImageResource(R.drawable.icon_bg_star_level_3);
                star4.setImageResource(R.drawable.icon_bg_star_level_3);
                star5.setImageResource(R.drawable.bg_bg_zero_star);
                break;
            case 5:
                star1.setImageResource(R.drawable.icon_bg_star_level_3);
                star2.setImageResource(R.drawable.icon_bg_star_level_3);
                star3.setImageResource(R.drawable.icon_bg_star_level_3);
                star4.setImageResource(R.drawable.icon_bg_star_level_3);
                star5.setImageResource(R.drawable.icon_bg_star_level_3);
                break;
            default:
                star1.setImageResource(R.drawable.bg_bg_zero_star);
                star2.setImageResource(R.drawable.bg_bg_zero_star);
                star3.setImageResource(R.drawable.bg_bg_zero_star);
                star4.setImageResource(R.drawable.bg_bg_zero_star);
                star5.setImageResource(R.drawable.bg_bg_zero_star);

        }
    }

    /**
     * From level 4 on, the filled drawable's index is the level plus one, and the unfilled image
     * changes: levels 4 to 6 use icon_bg_star. Level 4 fills with icon_bg_star_level_5, so
     * sub-level 4 gives four filled slots and icon_bg_star in the fifth.
     */
    private void setLevel4Images() {
        switch (skill.getSubLevel()) {
            case 1:
                star1.setImageResource(R.drawable.icon_bg_star_level_5);
                star2.setImageResource(R.drawable.icon_bg_star);
                star3.setImageResource(R.drawable.icon_bg_star);
                star4.setImageResource(R.drawable.icon_bg_star);
                star5.setImageResource(R.drawable.icon_bg_star);
                break;
            case 2:
                star1.setImageResource(R.drawable.icon_bg_star_level_5);
                star2.setImageResource(R.drawable.icon_bg_star_level_5);
                star3.setImageResource(R.drawable.icon_bg_star);
                star4.setImageResource(R.drawable.icon_bg_star);
                star5.setImageResource(R.drawable.icon_bg_star);
                break;
            case 3:
                star1.setImageResource(R.drawable.icon_bg_star_level_5);
                star2.setImageResource(R.drawable.icon_bg_star_level_5);
                star3.setImageResource(R.drawable.icon_bg_star_level_5);
                star4.setImageResource(R.drawable.icon_bg_star);
                star5.setImageResource(R.drawable.icon_bg_star);
                break;
            case 4:
                star1.setImageResource(R.drawable.icon_bg_star_level_5);
                star2.setImageResource(R.drawable.icon_bg_star_level_5);
                star3.setImageResource(R.drawable.icon_bg_star_level_5);
                star4.setImageResource(R.drawable.icon_bg_star_level_5);
                star5.setImageResource(R.drawable.icon_bg_star);
                break;
            case 5:
                star1.setImageResource(R.drawable.icon_bg_star_level_5);
                star2.setImageResource(R.drawable.icon_bg_star_level_5);
                star3.setImageResource(R.drawable.icon_bg_star_level_5);
                star4.setImageResource(R.drawable.icon_bg_star_level_5);
                star5.setImageResource(R.drawable.icon_bg_star_level_5);
                break;
            // An out-of-range sub-level shows the band's own unfilled image in all slots, not the
            // empty-star image used by levels 1 to 3.
            default:
                star1.setImageResource(R.drawable.icon_bg_star);
                star2.setImageResource(R.drawable.icon_bg_star);
                star3.setImageResource(R.drawable.icon_bg_star);
                star4.setImageResource(R.drawable.icon_bg_star);
                star5.setImageResource(R.drawable.icon_bg_star);

        }
    }

    /**
     * Level 5 draws icon_bg_star_level_6 on icon_bg_star; sub-level 1 fills only the first slot,
     * and an out-of-range sub-level shows five icon_bg_star images.
     */
    private void setLevel5Images() {
        switch (skill.getSubLevel()) {
            case 1:
                star1.setImageResource(R.drawable.icon_bg_star_level_6);
                star2.setImageResource(R.drawable.icon_bg_star);
                star3.setImageResource(R.drawable.icon_bg_star);
                star4.setImageResource(R.drawable.icon_bg_star);
                star5.setImageResource(R.drawable.icon_bg_star);
                break;
            case 2:
                star1.setImageResource(R.drawable.icon_bg_star_level_6);
                star2.setImageResource(R.drawable.icon_bg_star_level_6);
                star3.setImageResource(R.drawable.icon_bg_star);
                star4.setImageResource(R.drawable.icon_bg_star);
                star5.setImageResource(R.drawable.icon_bg_star);
                break;
            case 3:
                star1.setImageResource(R.drawable.icon_bg_star_level_6);
                star2.setImageResource(R.drawable.icon_bg_star_level_6);
                star3.setImageResource(R.drawable.icon_bg_star_level_6);
                star4.setImageResource(R.drawable.icon_bg_star);
                star5.setImageResource(R.drawable.icon_bg_star);
                break;
            case 4:
                star1.setImageResource(R.drawable.icon_bg_star_level_6);
                star2.setImageResource(R.drawable.icon_bg_star_level_6);
                star3.setImageResource(R.drawable.icon_bg_star_level_6);
                star4.setImageResource(R.drawable.icon_bg_star_level_6);
                star5.setImageResource(R.drawable.icon_bg_star);
                break;
            case 5:
                star1.setImageResource(R.drawable.icon_bg_star_level_6);
                star2.setImageResource(R.drawable.icon_bg_star_level_6);
                star3.setImageResource(R.drawable.icon_bg_star_level_6);
                star4.setImageResource(R.drawable.icon_bg_star_level_6);
                star5.setImageResource(R.drawable.icon_bg_star_level_6);
                break;
            default:
                star1.setImageResource(R.drawable.icon_bg_star);
                star2.setImageResource(R.drawable.icon_bg_star);
                star3.setImageResource(R.drawable.icon_bg_star);
                star4.setImageResource(R.drawable.icon_bg_star);
                star5.setImageResource(R.drawable.icon_bg_star);

        }
    }

    /**
     * Level 6 draws icon_bg_star_level_7 on icon_bg_star and is the last level using that unfilled
     * image.
     */
    private void setLevel6Images() {
        switch (skill.getSubLevel()) {
            case 1:
                star1.setImageResource(R.drawable.icon_bg_star_level_7);
                star2.setImageResource(R.drawable.icon_bg_star);
                star3.setImageResource(R.drawable.icon_bg_star);
                star4.setImageResource(R.drawable.icon_bg_star);
                star5.setImageResource(R.drawable.icon_bg_star);
                break;
            case 2:
                star1.setImageResource(R.drawable.icon_bg_star_level_7);
                star2.setImageResource(R.drawable.icon_bg_star_level_7);
                star3.setImageResource(R.drawable.icon_bg_star);
                star4.setImageResource(R.drawable.icon_bg_star);
                star5.setImageResource(R.drawable.icon_bg_star);
                break;
            case 3:
                star1.setImageResource(R.drawable.icon_bg_star_level_7);
                star2.setImageResource(R.drawable.icon_bg_star_level_7);
                star3.setImageResource(R.drawable.icon_bg_star_level_7);
                star4.setImageResource(R.drawable.icon_bg_star);
                star5.setImageResource(R.drawable.icon_bg_star);
                break;
            case 4:
                star1.setImageResource(R.drawable.icon_bg_star_level_7);
                star2.setImageResource(R.drawable.icon_bg_star_level_7);
                star3.setImageResource(R.drawable.icon_bg_star_level_7);
                star4.setImageResource(R.drawable.icon_bg_star_level_7);
                star5.setImageResource(R.drawable.icon_bg_star);
                break;
            case 5:
                star1.setImageResource(R.drawable.icon_bg_star_level_7);
                star2.setImageResource(R.drawable.icon_bg_star_level_7);
                star3.setImageResource(R.drawable.icon_bg_star_level_7);
                star4.setImageResource(R.drawable.icon_bg_star_level_7);
                star5.setImageResource(R.drawable.icon_bg_star_level_7);
                break;
            default:
                star1.setImageResource(R.drawable.icon_bg_star);
                star2.setImageResource(R.drawable.icon_bg_star);
                star3.setImageResource(R.drawable.icon_bg_star);
                star4.setImageResource(R.drawable.icon_bg_star);
                star5.setImageResource(R.drawable.icon_bg_star);

        }
    }

    /**
     * Levels 7 to 9 switch the unfilled image to icon_bg_star_1. Level 7 fills with
     * icon_bg_star_level_8, so sub-level 3 gives three filled slots and two icon_bg_star_1 slots.
     */
    private void setLevel7Images() {
        switch (skill.getSubLevel()) {
            case 1:
                star1.setImageResource(R.drawable.icon_bg_star_level_8);
                star2.setImageResource(R.drawable.icon_bg_star_1);
                star3.setImageResource(R.drawable.icon_bg_star_1);
                star4.setImageResource(R.drawable.icon_bg_star_1);
                star5.setImageResource(R.drawable.icon_bg_star_1);
                break;
            case 2:
                star1.setImageResource(R.drawable.icon_bg_star_level_8);
                star2.setImageResource(R.drawable.icon_bg_star_level_8);
                star3.setImageResource(R.drawable.icon_bg_star_1);
                star4.setImageResource(R.drawable.icon_bg_star_1);
                star5.setImageResource(R.drawable.icon_bg_star_1);
                break;
            case 3:
                star1.setImageResource(R.drawable.icon_bg_star_level_8);
                star2.setImageResource(R.drawable.icon_bg_star_level_8);
                star3.setImageResource(R.drawable.icon_bg_star_level_8);
                star4.setImageResource(R.drawable.icon_bg_star_1);
                star5.setImageResource(R.drawable.icon_bg_star_1);
                break;
            case 4:
                star1.setImageResource(R.drawable.icon_bg_star_level_8);
                star2.setImageResource(R.drawable.icon_bg_star_level_8);
                star3.setImageResource(R.drawable.icon_bg_star_level_8);
                star4.setImageResource(R.drawable.icon_bg_star_level_8);
                star5.setImageResource(R.drawable.icon_bg_star_1);
                break;
            case 5:
                star1.setImageResource(R.drawable.icon_bg_star_level_8);
                star2.setImageResource(R.drawable.icon_bg_star_level_8);
                star3.setImageResource(R.drawable.icon_bg_star_level_8);
                star4.setImageResource(R.drawable.icon_bg_star_level_8);
                star5.setImageResource(R.drawable.icon_bg_star_level_8);
                break;
            default:
                star1.setImageResource(R.drawable.icon_bg_star_1);
                star2.setImageResource(R.drawable.icon_bg_star_1);
                star3.setImageResource(R.drawable.icon_bg_star_1);
                star4.setImageResource(R.drawable.icon_bg_star_1);
                star5.setImageResource(R.drawable.icon_bg_star_1);

        }
    }

    /**
     * Level 8 draws icon_bg_star_level_9 on icon_bg_star_1, with the same one-to-five filling
     * rule.
     */
    private void setLevel8Images() {
        switch (skill.getSubLevel()) {
            case 1:
                star1.setImageResource(R.drawable.icon_bg_star_level_9);
                star2.setImageResource(R.drawable.icon_bg_star_1);
                star3.setImageResource(R.drawable.icon_bg_star_1);
                star4.setImageResource(R.drawable.icon_bg_star_1);
                star5.setImageResource(R.drawable.icon_bg_star_1);
                break;
            case 2:
                star1.setImageResource(R.drawable.icon_bg_star_level_9);
                star2.setImageResource(R.drawable.icon_bg_star_level_9);
                star3.setImageResource(R.drawable.icon_bg_star_1);
                star4.setImageResource(R.drawable.icon_bg_star_1);
                star5.setImageResource(R.drawable.icon_bg_star_1);
                break;
            case 3:
                star1.setImageResource(R.drawable.icon_bg_star_level_9);
                star2.setImageResource(R.drawable.icon_bg_star_level_9);
                star3.setImageResource(R.drawable.icon_bg_star_level_9);
                star4.setImageResource(R.drawable.icon_bg_star_1);
                star5.setImageResource(R.drawable.icon_bg_star_1);
                break;
            case 4:
                star1.setImageResource(R.drawable.icon_bg_star_level_9);
                star2.setImageResource(R.drawable.icon_bg_star_level_9);
                star3.setImageResource(R.drawable.icon_bg_star_level_9);
                star4.setImageResource(R.drawable.icon_bg_star_level_9);
                star5.setImageResource(R.drawable.icon_bg_star_1);
                break;
            case 5:
                star1.setImageResource(R.drawable.icon_bg_star_level_9);
                star2.setImageResource(R.drawable.icon_bg_star_level_9);
                star3.setImageResource(R.drawable.icon_bg_star_level_9);
                star4.setImageResource(R.drawable.icon_bg_star_level_9);
                star5.setImageResource(R.drawable.icon_bg_star_level_9);
                break;
            default:
                star1.setImageResource(R.drawable.icon_bg_star_1);
                star2.setImageResource(R.drawable.icon_bg_star_1);
                star3.setImageResource(R.drawable.icon_bg_star_1);
                star4.setImageResource(R.drawable.icon_bg_star_1);
                star5.setImageResource(R.drawable.icon_bg_star_1);

        }
    }

    /**
     * Level 9 draws icon_bg_star_level_10 on icon_bg_star_1; sub-level 5 fills every slot.
     */
    private void setLevel9Images() {
        switch (skill.getSubLevel()) {
            case 1:
                star1.setImageResource(R.drawable.icon_bg_star_level_10);
                star2.setImageResource(R.drawable.icon_bg_star_1);
                star3.setImageResource(R.drawable.icon_bg_star_1);
                star4.setImageResource(R.drawable.icon_bg_star_1);
                star5.setImageResource(R.drawable.icon_bg_star_1);
                break;
            case 2:
                star1.setImageResource(R.drawable.icon_bg_star_level_10);
                star2.setImageResource(R.drawable.icon_bg_star_level_10);
                star3.setImageResource(R.drawable.icon_bg_star_1);
                star4.setImageResource(R.drawable.icon_bg_star_1);
                star5.setImageResource(R.drawable.icon_bg_star_1);
                break;
            case 3:
                star1.setImageResource(R.drawable.icon_bg_star_level_10);
                star2.setImageResource(R.drawable.icon_bg_star_level_10);
                star3.setImageResource(R.drawable.icon_bg_star_level_10);
                star4.setImageResource(R.drawable.icon_bg_star_1);
                star5.setImageResource(R.drawable.icon_bg_star_1);
                break;
            case 4:
                star1.setImageResource(R.drawable.icon_bg_star_level_10);
                star2.setImageResource(R.drawable.icon_bg_star_level_10);
                star3.setImageResource(R.drawable.icon_bg_star_level_10);
                star4.setImageResource(R.drawable.icon_bg_star_level_10);
                star5.setImageResource(R.drawable.icon_bg_star_1);
                break;
            case 5:
                star1.setImageResource(R.drawable.icon_bg_star_level_10);
                star2.setImageResource(R.drawable.icon_bg_star_level_10);
                star3.setImageResource(R.drawable.icon_bg_star_level_10);
                star4.setImageResource(R.drawable.icon_bg_star_level_10);
                star5.setImageResource(R.drawable.icon_bg_star_level_10);
                break;
            default:
                star1.setImageResource(R.drawable.icon_bg_star_1);
                star2.setImageResource(R.drawable.icon_bg_star_1);
                star3.setImageResource(R.drawable.icon_bg_star_1);
                star4.setImageResource(R.drawable.icon_bg_star_1);
                star5.setImageResource(R.drawable.icon_bg_star_1);

        }
    }

    /**
     * Levels 10 to 12 use icon_bg_star_2 as the unfilled image. Level 10 fills with
     * icon_bg_star_level_11, so sub-level 2 gives two filled slots and three icon_bg_star_2 slots.
     */
    private void setLevel10Images() {
        switch (skill.getSubLevel()) {
            case 1:
                star1.setImageResource(R.drawable.icon_bg_star_level_11);
                star2.setImageResource(R.drawable.icon_bg_star_2);
                star3.setImageResource(R.drawable.icon_bg_star_2);
                star4.setImageResource(R.drawable.icon_bg_star_2);
                star5.setImageResource(R.drawable.icon_bg_star_2);
                break;
            case 2:
                star1.setImageResource(R.drawable.icon_bg_star_level_11);
                star2.setImageResource(R.drawable.icon_bg_star_level_11);
                star3.setImageResource(R.drawable.icon_bg_star_2);
                star4.setImageResource(R.drawable.icon_bg_star_2);
                star5.setImageResource(R.drawable.icon_bg_star_2);
                break;
            case 3:
                star1.setImageResource(R.drawable.icon_bg_star_level_11);
                star2.setImageResource(R.drawable.icon_bg_star_level_11);
                star3.setImageResource(R.drawable.icon_bg_star_level_11);
                star4.setImageResource(R.drawable.icon_bg_star_2);
                star5.setImageResource(R.drawable.icon_bg_star_2);
                break;
            case 4:
                star1.setImageResource(R.drawable.icon_bg_star_level_11);
                star2.setImageResource(R.drawable.icon_bg_star_level_11);
                star3.setImageResource(R.drawable.icon_bg_star_level_11);
                star4.setImageResource(R.drawable.icon_bg_star_level_11);
                star5.setImageResource(R.drawable.icon_bg_star_2);
                break;
            case 5:
                star1.setImageResource(R.drawable.icon_bg_star_level_11);
                star2.setImageResource(R.drawable.icon_bg_star_level_11);
                star3.setImageResource(R.drawable.icon_bg_star_level_11);
                star4.setImageResource(R.drawable.icon_bg_star_level_11);
                star5.setImageResource(R.drawable.icon_bg_star_level_11);
                break;
            default:
                star1.setImageResource(R.drawable.icon_bg_star_2);
                star2.setImageResource(R.drawable.icon_bg_star_2);
                star3.setImageResource(R.drawable.icon_bg_star_2);
                star4.setImageResource(R.drawable.icon_bg_star_2);
                star5.setImageResource(R.drawable.icon_bg_star_2);

        }
    }

    /**
     * Level 11 draws icon_bg_star_level_12 on icon_bg_star_2.
     */
    private void setLevel11Images() {
        switch (skill.getSubLevel()) {
            case 1:
                star1.setImageResource(R.drawable.icon_bg_star_level_12);
                star2.setImageResource(R.drawable.icon_bg_star_2);
                star3.setImageResource(R.drawable.icon_bg_star_2);
                star4.setImageResource(R.drawable.icon_bg_star_2);
                star5.setImageResource(R.drawable.icon_bg_star_2);
                break;
            case 2:
                star1.setImageResource(R.drawable.icon_bg_star_level_12);
                star2.setImageResource(R.drawable.icon_bg_star_level_12);
                star3.setImageResource(R.drawable.icon_bg_star_2);
                star4.setImageResource(R.drawable.icon_bg_star_2);
                star5.setImageResource(R.drawable.icon_bg_star_2);
                break;
            case 3:
                star1.setImageResource(R.drawable.icon_bg_star_level_12);
                star2.setImageResource(R.drawable.icon_bg_star_level_12);
                star3.setImageResource(R.drawable.icon_bg_star_level_12);
                star4.setImageResource(R.drawable.icon_bg_star_2);
                star5.setImageResource(R.drawable.icon_bg_star_2);
                break;
            case 4:
                star1.setImageResource(R.drawable.icon_bg_star_level_12);
                star2.setImageResource(R.drawable.icon_bg_star_level_12);
                star3.setImageResource(R.drawable.icon_bg_star_level_12);
                star4.setImageResource(R.drawable.icon_bg_star_level_12);
                star5.setImageResource(R.drawable.icon_bg_star_2);
                break;
            case 5:
                star1.setImageResource(R.drawable.icon_bg_star_level_12);
                star2.setImageResource(R.drawable.icon_bg_star_level_12);
                star3.setImageResource(R.drawable.icon_bg_star_level_12);
                star4.setImageResource(R.drawable.icon_bg_star_level_12);
                star5.setImageResource(R.drawable.icon_bg_star_level_12);
                break;
            default:
                star1.setImageResource(R.drawable.icon_bg_star_2);
                star2.setImageResource(R.drawable.icon_bg_star_2);
                star3.setImageResource(R.drawable.icon_bg_star_2);
                star4.setImageResource(R.drawable.icon_bg_star_2);
                star5.setImageResource(R.drawable.icon_bg_star_2);

        }
    }

    /**
     * Level 12 is the highest level with its own drawing: icon_bg_star_level_13 on icon_bg_star_2.
     * Any higher level goes to resetStars instead.
     */
    private void setLevel12Images() {
        switch (skill.getSubLevel()) {
            case 1:
                star1.setImageResource(R.drawable.icon_bg_star_level_13);
                star2.setImageResource(R.drawable.icon_bg_star_2);
                star3.setImageResource(R.drawable.icon_bg_star_2);
                star4.setImageResource(R.drawable.icon_bg_star_2);
                star5.setImageResource(R.drawable.icon_bg_star_2);
                break;
            case 2:
                star1.setImageResource(R.drawable.icon_bg_star_level_13);
                star2.setImageResource(R.drawable.icon_bg_star_level_13);
                star3.setImageResource(R.drawable.icon_bg_star_2);
                star4.setImageResource(R.drawable.icon_bg_star_2);
                star5.setImageResource(R.drawable.icon_bg_star_2);
                break;
            case 3:
                star1.setImageResource(R.drawable.icon_bg_star_level_13);
                star2.setImageResource(R.drawable.icon_bg_star_level_13);
                star3.setImageResource(R.drawable.icon_bg_star_level_13);
                star4.setImageResource(R.drawable.icon_bg_star_2);
                star5.setImageResource(R.drawable.icon_bg_star_2);
                break;
            case 4:
                star1.setImageResource(R.drawable.icon_bg_star_level_13);
                star2.setImageResource(R.drawable.icon_bg_star_level_13);
                star3.setImageResource(R.drawable.icon_bg_star_level_13);
                star4.setImageResource(R.drawable.icon_bg_star_level_13);
                star5.setImageResource(R.drawable.icon_bg_star_2);
                break;
            case 5:
                star1.setImageResource(R.drawable.icon_bg_star_level_13);
                star2.setImageResource(R.drawable.icon_bg_star_level_13);
                star3.setImageResource(R.drawable.icon_bg_star_level_13);
                star4.setImageResource(R.drawable.icon_bg_star_level_13);
                star5.setImageResource(R.drawable.icon_bg_star_level_13);
                break;
            default:
                star1.setImageResource(R.drawable.icon_bg_star_2);
                star2.setImageResource(R.drawable.icon_bg_star_2);
                star3.setImageResource(R.drawable.icon_bg_star_2);
                star4.setImageResource(R.drawable.icon_bg_star_2);
                star5.setImageResource(R.drawable.icon_bg_star_2);

        }
    }

}
