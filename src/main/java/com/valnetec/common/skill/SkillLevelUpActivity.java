/*
 * Shows the upgrade screen for one skill the player owns and sends the level-up request for it.
 * launch packs a SkillSelf parcelable into a nested bundle and starts this screen, either directly
 * or through the DLProxyActivity host. onCreate reads the skill back, looks up the views, then
 * bindSkillData fetches the current and next level configs from SkillService and writes names,
 * icons, costs and probability into them. Taps on the diamond toggle flip useDiamond, and taps on
 * the level-up button call requestLevelUp. showLevelUpResult, reached through the static
 * dispatchResult, dismisses the loading indicator and maps the result code to a toast or dialog.
 * The fields skill, currentLevelInfo, nextLevelInfo and useDiamond are the state these methods
 * share, and the views must be looked up before the first bind writes into them.
 */
package com.valnetec.common.skill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.EventListener;
import unnamed.EventBus;
import unnamed.ImageLoadHelper;
import unnamed.ServiceLocator;
import unnamed.SkillConfigInfo;
import unnamed.SkillLevelUpCallback;
import unnamed.SkillLevelUpCloseListener;
import unnamed.SkillLevelUpHelpClickListener;
import unnamed.SkillLevelUpListListener;
import unnamed.SkillLevelUpRefreshListener;
import unnamed.SkillLevelUpUnlockCallback;
import unnamed.SkillService;
import unnamed.SkillUpFailParam;
import unnamed.SpanTextHelper;
import unnamed.ToastUtil;
import unnamed.SkillSelf;

/**
 * 单个技能的升级界面
 */
public class SkillLevelUpActivity extends BaseFinishActivity implements View.OnClickListener {

    /**
     * The skill on display, read from the intent in onCreate and replaceable through setSkill.
     * Every level, sub-level, item count and extra probability that bindSkillData, onClick,
     * requestLevelUp and the icon methods use comes from this object, so replacing it changes what
     * the next bind or request uses.
     */
    private SkillSelf skill;

    /**
     * Logo and name are filled only from currentLevelInfo, so they stay blank if the current
     * config lookup fails.
     */
    private ImageView skillLogo;
    private TextView skillName;

    /**
     * Five icon slots filled left to right by updateSkillIcons. The skill's level picks the
     * drawable family and variant, and its sub-level picks how many slots get the filled variant.
     */
    private ImageView skillLvl1;
    private ImageView skillLvl2;
    private ImageView skillLvl3;
    private ImageView skillLvl4;
    private ImageView skillLvl5;

    /**
     * Holds the current level's description, rewritten on every bind.
     */
    private TextView currentSkillDes;
    /**
     * Container for the next level's description, made visible only when a next-level config
     * exists.
     */
    private View nextSkillInfo;
    private TextView nextSkillDes;
    /**
     * Cost block holding gold and item amounts; bindSkillData hides it when there is no next-level
     * config.
     */
    private View costTypeView;
    private TextView costGoldNum;
    private TextView costItemNum;
    /**
     * Extra cost line shown only while useDiamond is on and the owned item count is below what the
     * next level needs. Both bindSkillData and onClick compute its text with the same formula.
     */
    private TextView costDiamondTv;

    /**
     * Works as a checkbox: onClick swaps its drawable between icon2_gouxuan02 (on) and
     * icon2_gouxuan03 (off) and flips useDiamond to match.
     */
    private ImageView costDiamondIv;
    /**
     * Probability line. bindSkillData fills it from config plus the skill's extra probability, and
     * showLevelUpResult may rewrite it after a -106 result.
     */
    private TextView lvlUpProbability;

    /**
     * At max level bindSkillData relabels this button and clears its click listener, so taps no
     * longer reach onClick.
     */
    private Button levelUpButton;

    /**
     * Starts off and is changed only in onClick. bindSkillData reads it but never resets it, so
     * the choice survives rebinds. requestLevelUp receives it as its third argument, and it picks
     * the diamond amount and the callback class.
     */
    private boolean useDiamond = false;

    /**
     * 当前等级对应的配置表信息
     */
    private SkillConfigInfo currentLevelInfo;
    /**
     * 下一等级对应的配置表信息
     */
    private SkillConfigInfo nextLevelInfo;

    /**
     * Found in initViews. Its left image closes the screen through SkillLevelUpCloseListener, and
     * its right image is set up but hidden.
     */
    private CommonTitleBar titleBar;

    /**
     * Both listeners are built with this activity when the object is created, registered in
     * onCreate and unregistered in onDestroy. The event-type strings are repeated literally in
     * both places, so a change to one key must be copied to the other.
     */
    private EventListener levelUpListener = new SkillLevelUpListListener(this);
    private EventListener skillListListener = new SkillLevelUpRefreshListener(this);

    /**
     * Static getter, paired with setSkill below, that gives code outside this class access to the
     * private skill field.
     */
    public static SkillSelf getSkill(SkillLevelUpActivity activity) {
        return activity.skill;
    }

    /**
     * Stores the new skill and returns it. Nothing is redrawn here, so refreshSkillData must
     * follow for the screen to show the replacement.
     */
    public static SkillSelf setSkill(SkillLevelUpActivity activity, SkillSelf skill) {
        activity.skill = skill;
        return skill;
    }

    /**
     * Forwards to the private showLevelUpResult. errorCode picks the message, errorMsg is used
     * only for codes with no branch of their own, and param is read only for -106, where it must
     * be a SkillUpFailParam or null.
     */
    public static void dispatchResult(SkillLevelUpActivity activity, int errorCode, String errorMsg, Object param, SkillSelf userLevel) {
        activity.showLevelUpResult(errorCode, errorMsg, param, userLevel);
    }

    /**
     * Re-runs bindSkillData, which queries both configs from SkillService again and rewrites every
     * bound view.
     */
    public static void refreshSkillData(SkillLevelUpActivity activity) {
        activity.bindSkillData();
    }

    /**
     * Both branches store the skill under "skill_self" in a nested Bundle passed as extra
     * "skill_self_bundle", which are the exact keys onCreate reads. A DLProxyActivity caller gets
     * an intent aimed at the proxy class, with this class's name and the caller's plugin package
     * in extras; any other context starts this class directly.
     */
    public static void launch(Context context, SkillSelf skill) {
        if (context instanceof DLProxyActivity) {
            // The proxy's own class is the target, so the host reads "extra.package" and
            // "extra.class" to learn which class to run.
            Intent intent = new Intent(context, DLProxyActivity.class);
            intent.putExtra("extra.package", ((DLProxyActivity) context).getPluginPackageName());
            intent.putExtra("extra.class", SkillLevelUpActivity.class.getName());
            Bundle bundle = new Bundle();
            bundle.putParcelable("skill_self", skill);
            intent.putExtra("skill_self_bundle", bundle);
            context.startActivity(intent);
        } else {
            // Direct path with no proxy extras; the nested bundle is built the same way so
            // onCreate needs only one read path.
            Intent intent = new Intent(context, SkillLevelUpActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("skill_self", skill);
            intent.putExtra("skill_self_bundle", bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Order matters here: layout, then the skill, then view lookup, then the first bind, then
     * event registration. bindSkillData dereferences skill and the view fields, so both must be
     * set first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews and installSlider, whose findViewById calls search this
        // layout.
        setContentView(R.layout.activity_skill_level_up);
        // Requires the intent to carry the bundle written by launch. Without that extra, bundle is
        // null and the next call throws.
        Bundle bundle = getIntent().getBundleExtra("skill_self_bundle");
        // The parcel is unpacked by a framework class loader that may not see SkillSelf, so the
        // bundle is pointed at the loader of SkillSelf before getParcelable reads it. Without this
        // step reading the skill can fail when the screen runs inside the DLProxyActivity host.
        bundle.setClassLoader(SkillSelf.class.getClassLoader());
        // The parcel is read only once, here. Later changes to the skill come through setSkill.
        skill = bundle.getParcelable("skill_self");
        // initViews sets up only the title bar, and installSlider finds every other view that
        // bindSkillData writes to.
        initViews();
        installSlider();
        bindSkillData();
        // Registered after the first bind. onDestroy removes both with the same two strings.
        EventBus.getInstance().register("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_LEVEL_UP", levelUpListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_SELF_LIST_UPDATE", skillListListener);
    }

    /**
     * Sets the title text, binds the back image to a close listener built with this activity, and
     * gives the right image a drawable while keeping it GONE.
     */
    @Override
    protected void initViews() {
        titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle("升级技能");
        titleBar.setLeftImageClickListener(new SkillLevelUpCloseListener(this));
        titleBar.setRightImageResource(R.drawable.icon2_shuoming);
        titleBar.setRightImageVisible(View.GONE);
    }

    /**
     * Finds every content view and makes this activity the click listener for exactly two of them,
     * the level-up button and the diamond toggle. Those are the only two ids onClick checks.
     */
    private void installSlider() {
        levelUpButton = (Button) findViewById(R.id.level_up);
        levelUpButton.setOnClickListener(this);

        skillLogo = (ImageView) findViewById(R.id.skill_logo);
        skillName = (TextView) findViewById(R.id.skill_name);

        skillLvl1 = (ImageView) findViewById(R.id.skill_lvl_1);
        skillLvl2 = (ImageView) findViewById(R.id.skill_lvl_2);
        skillLvl3 = (ImageView) findViewById(R.id.skill_lvl_3);
        skillLvl4 = (ImageView) findViewById(R.id.skill_lvl_4);
        skillLvl5 = (ImageView) findViewById(R.id.skill_lvl_5);

        currentSkillDes = (TextView) findViewById(R.id.current_skill_des_tv);
        nextSkillInfo = findViewById(R.id.next_skill_info_v);
        nextSkillDes = (TextView) findViewById(R.id.next_skill_des_tv);

        costTypeView = findViewById(R.id.cost_type_v);
        costGoldNum = (TextView) findViewById(R.id.cost_gold_num);
        costItemNum = (TextView) findViewById(R.id.cost_item_num);
        costDiamondTv = (TextView) findViewById(R.id.cost_diamond_tv);

        costDiamondIv = (ImageView) findViewById(R.id.cost_diamond_iv);
        // The toggle's listener is set here and never removed, unlike the level-up button's.
        costDiamondIv.setOnClickListener(this);

        lvlUpProbability = (TextView) findViewById(R.id.lvl_up_probability);
    }

    /**
     * Reads two configs, one for the current level and sub-level and one for the next. A null
     * current config ends the screen, and a null next config switches to the max-level layout.
     * Within a non-null current config, the next config supplies costs and probability, and the
     * current one supplies name, logo, stars and description.
     */
    private void bindSkillData() {
        // Lookup key is skill id, level and sub-level. The result drives the logo, name, star row
        // and current description.
        currentLevelInfo = ServiceLocator.getService(SkillService.class).getSkillConfig(skill.getId(), skill.getLevel(), skill.getSubLevel());
        // Same lookup with the skill's next level and next sub-level. A null result is treated as
        // max level further down.
        nextLevelInfo = ServiceLocator.getService(SkillService.class).getSkillConfig(skill.getId(), skill.getNextLevel(), skill.getNextSubLevel());
        if (currentLevelInfo != null) {
            // Level 0 uses the config's unlock image; any other level, including values above 12,
            // uses the selection image.
            if (skill.getLevel() == 0) {
                ImageLoadHelper.displayHeadImage(currentLevelInfo.getSourceUnlockDisplay(), skillLogo, R.color.new_c12);
            } else {
                ImageLoadHelper.displayHeadImage(currentLevelInfo.getSourceSkillSelection(), skillLogo, R.color.new_c12);
            }
            skillName.setText(currentLevelInfo.getSkillName());
            // Reads level and sub-level from skill, not from the config, so the star row follows
            // the skill object even if the config disagrees.
            updateSkillIcons();
            currentSkillDes.setText(currentLevelInfo.getDescription());
            if (nextLevelInfo != null) {
                // Gold and item costs come from the next level's entry, since they are the price
                // of reaching it.
                costGoldNum.setText(String.valueOf(nextLevelInfo.getLvlupGold()));
                costItemNum.setText(String.valueOf(nextLevelInfo.getLvlupItemNum()));
                // Fills the format string with the next level's base probability and the skill's
                // extra probability, then passes the result through highlightAfterPercent before
                // display.
                lvlUpProbability.setText(SpanTextHelper.highlightAfterPercent(getString(R.string.lvl_up_probability_str, nextLevelInfo.getLvlupProbability(), skill.getExtraProb())));
                nextSkillInfo.setVisibility(View.VISIBLE);
                nextSkillDes.setText(nextLevelInfo.getDescription());
            } else {
                // Max-level branch: the cost block and next-level description are hidden, and the
                // button is relabelled and recoloured with its listener cleared. None of these is
                // set back in the other branch.
                costTypeView.setVisibility(View.GONE);
                nextSkillInfo.setVisibility(View.GONE);
                levelUpButton.setText("已满级");
                levelUpButton.setBackgroundColor(getResources().getColor(R.color.new_c5));
                // With the listener gone, onClick never sees R.id.level_up, so requestLevelUp
                // cannot run without a next-level config.
                levelUpButton.setOnClickListener(null);
            }
            // Recomputed on each bind so the diamond line matches the latest owned item count.
            // Example: next level needs 5 items and the skill owns 2, so (5 - 2) * 10 = 30 goes
            // into the format string. Owning 5 or more hides the line.
            if (useDiamond) {
                if (nextLevelInfo != null && skill.getMyLvlupItemnum() < nextLevelInfo.getLvlupItemNum()) {
                    costDiamondTv.setVisibility(View.VISIBLE);
                    costDiamondTv.setText(getString(R.string.cost_diamond_replace_item_str, (nextLevelInfo.getLvlupItemNum() - skill.getMyLvlupItemnum()) * 10));
                } else {
                    // Also covers max level, where nextLevelInfo is null and no shortfall can be
                    // computed.
                    costDiamondTv.setVisibility(View.GONE);
                }
            } else {
                // With the toggle off the line is always hidden, whatever the item count.
                costDiamondTv.setVisibility(View.GONE);
            }

        } else {
            // 出现异常状况，关闭界面
            finish();
        }
    }

    /**
     * Shows the loading indicator, then calls levelUpSkill. Both branches send the skill id, -1 as
     * the second argument, the config's item id and the skill's owned item count. They differ only
     * in the third argument, the config's diamond amount or -1, and in the callback class. Each
     * callback is built with this activity, getActivity() and the skill.
     */
    private void requestLevelUp(SkillSelf userLevel, SkillConfigInfo skillConfigInfo, boolean android10items) {
        // Shown before the request. In the code here, only showLevelUpResult dismisses it.
        ToastUtil.showLoading((Context) getActivity());
        if (android10items) {
            SkillService skillService = ServiceLocator.getService(SkillService.class);
            // The config passed in is the next level's entry, and its diamond and item id are
            // what get sent.
            skillService.levelUpSkill(userLevel.getId(), -1, skillConfigInfo.getLvlupDiamond(), skillConfigInfo.getLvlupItemId(), userLevel.getMyLvlupItemnum(), new SkillLevelUpUnlockCallback(this, getActivity(), userLevel));
        } else {
            // Flag off: -1 goes in the diamond argument and the plain SkillLevelUpCallback
            // receives the reply.
            SkillService skillService = ServiceLocator.getService(SkillService.class);
            skillService.levelUpSkill(userLevel.getId(), -1, -1, skillConfigInfo.getLvlupItemId(), userLevel.getMyLvlupItemnum(), new SkillLevelUpCallback(this, getActivity(), userLevel));
        }
    }

    /**
     * Dismisses the loading indicator first for every code, then picks exactly one message. Zero
     * means success. Each listed nonzero code has its own toast or dialog, and any other code
     * falls through to showToastWithCode with the message passed in. None of the branches calls
     * bindSkillData.
     */
    private void showLevelUpResult(int errorCode, String errorMsg, Object param, SkillSelf userLevel) {
        // Runs before the code check so the indicator never stays up after a result arrives,
        // whatever the outcome.
        ToastUtil.dismissLoading();
        if (errorCode == 0) {
            // Success shows only a toast. The star row and costs change only when bindSkillData
            // runs again, for example through refreshSkillData.
            ToastUtil.showToast("升级成功");
        } else if (errorCode == -104) {
            // 等级不足
            ToastUtil.showToast(String.format("等级达到Lv%d才能解锁", userLevel.getNextUnlockUserLvl()));
        } else if (errorCode == 101) {
            // 钻石不足
            ToastUtil.showConfirmDialogWithNote(getActivity(), "提示", "哦偶，钻石不够啦。", new SkillLevelUpHelpClickListener(this), "去充值");
        } else if (errorCode == -112) {
            // 金币不够
            ToastUtil.showConfirmDialogWithNote(getActivity(), "提示", "哦偶，金币不够啦。", null, "知道了");
        } else if (errorCode == -110) {
            // Result -110 shows a toast only; no state or view changes.
            ToastUtil.showToast("你的操作过于频繁");
        } else if (errorCode == -103) {
            // Result -103 shows a toast but leaves the button and layout as they are.
            ToastUtil.showToast("该技能已满级");
        } else if (errorCode == -106) {
            // Default text when -106 arrives without a parameter; the probability line then stays
            // unchanged.
            String msg = "升级失败";
            // A non-null param is cast to SkillUpFailParam, so any other type would throw
            // ClassCastException here.
            if (param != null) {
                // Example: a delta of 5 gives "升级失败，附加成功率+5%".
                msg = "升级失败，附加成功率+" + ((SkillUpFailParam) param).getDeltaExtraProb() + "%";
                // Redraws the probability line with the next level's base value and the updated
                // extra value from the result. nextLevelInfo was non-null when onClick sent the
                // request.
                lvlUpProbability.setText(SpanTextHelper.highlightAfterPercent(getString(R.string.lvl_up_probability_str, nextLevelInfo.getLvlupProbability(), ((SkillUpFailParam) param).getExtraProb())));
            }
            // Shown in both -106 cases, with or without the parameter suffix.
            ToastUtil.showToast(msg);
        } else if (errorCode == 122) {
            // Result 122 opens a dialog with a null click listener and a single "知道了" button text.
            ToastUtil.showConfirmDialogWithNote(getActivity(), "提示", "哦偶，蓝水晶不够哦，用钻石代替吧。", null, "知道了");
        } else {
            // Fallback for every code not matched above, showing the passed-in message together
            // with its code.
            ToastUtil.showToastWithCode(errorMsg, errorCode);
        }
    }

    /**
     * Unregisters with the same two strings used in onCreate, so neither listener stays on the bus
     * after this screen goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_LEVEL_UP", levelUpListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_SELF_LIST_UPDATE", skillListListener);
    }

    /**
     * Handles only the two views that installSlider gave this listener: the diamond toggle flips
     * useDiamond, and the level-up button sends the request.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cost_diamond_iv) {
            // Turning off swaps to the off drawable and always hides the extra line.
            if (useDiamond) {
                costDiamondIv.setImageResource(R.drawable.icon2_gouxuan03);
                costDiamondTv.setVisibility(View.GONE);
                useDiamond = false;
            } else {
                // Turning on recomputes the line at once instead of waiting for the next bind.
                costDiamondIv.setImageResource(R.drawable.icon2_gouxuan02);
                useDiamond = true;
                // Same shortfall rule as bindSkillData. Example: next level needs 3 items and 1 is
                // owned, so (3 - 1) * 10 = 20 is shown.
                if (skill.getMyLvlupItemnum() < nextLevelInfo.getLvlupItemNum()) {
                    costDiamondTv.setVisibility(View.VISIBLE);
                    costDiamondTv.setText(getString(R.string.cost_diamond_replace_item_str, (nextLevelInfo.getLvlupItemNum() - skill.getMyLvlupItemnum()) * 10));
                } else {
                    costDiamondTv.setVisibility(View.GONE);
                }
            }
        } else if (v.getId() == R.id.level_up) {
            // The request uses the next-level config and the diamond flag as they stand at the
            // moment of the click.
            if (nextLevelInfo != null) {
                // The skill object itself is sent, so requestLevelUp reads its id and owned item
                // count at this moment.
                requestLevelUp(skill, nextLevelInfo, useDiamond);
            }
        }
    }

    /**
     * Levels 1 to 12 map to four icon families of three levels each: 1–3 Stars, 4–6 Moons, 7–9 Sun
     * and 10–12 Crown. Within a family, the level picks the filled variant 02, 03 or 04, and the
     * sub-level picks how many of the five slots show it. Example: level 5, sub-level 3 runs
     * applyLevel5Moons, giving slots 1–3 icon3_yueliang03 and slots 4–5 icon3_yueliang01.
     */
    private void updateSkillIcons() {
        switch (skill.getLevel()) {
            case 1:
                applyLevel1Stars();
                break;
            case 2:
                applyLevel2Stars();
                break;
            case 3:
                applyLevel3Stars();
                break;
            case 4:
                applyLevel4Moons();
                break;
            case 5:
                applyLevel5Moons();
                break;
            case 6:
                applyLevel6Moons();
                break;
            case 7:
                applyLevel7Sun();
                break;
            case 8:
                applyLevel8Sun();
                break;
            case 9:
                applyLevel9Sun();
                break;
            case 10:
                applyLevel10Crown();
                break;
            case 11:
                applyLevel11Crown();
                break;
            case 12:
                applyLevel12Crown();
                break;
            default:
                // Any level outside 1–12, including 0 for a skill shown with its unlock image,
                // lands here.
                setAllStarsDefault();
                break;
        }
    }

    /**
     * Sets all five slots to icon3_xingxing01, the same drawable the star methods use for slots
     * not yet reached.
     */
    private void setAllStarsDefault() {
        skillLvl1.setImageResource(R.drawable.icon3_xingxing01);
        skillLvl2.setImageResource(R.drawable.icon3_xingxing01);
        skillLvl3.setImageResource(R.drawable.icon3_xingxing01);
        skillLvl4.setImageResource(R.drawable.icon3_xingxing01);
        skillLvl5.setImageResource(R.drawable.icon3_xingxing01);
    }

    /**
     * Sub-level n from 1 to 5 gives the first n slots icon3_xingxing02 and the rest
     * icon3_xingxing01. Every case sets all five slots, so no icon left from an earlier bind
     * survives a rebind.
     */
    private void applyLevel1Stars() {
        switch (skill.getSubLevel()) {
            case 1:
                skillLvl1.setImageResource(R.drawable.icon3_xingxing02);
                skillLvl2.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl3.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl4.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl5.setImageResource(R.drawable.icon3_xingxing01);
                break;
            case 2:
                skillLvl1.setImageResource(R.drawable.icon3_xingxing02);
                skillLvl2.setImageResource(R.drawable.icon3_xingxing02);
                skillLvl3.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl4.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl5.setImageResource(R.drawable.icon3_xingxing01);
                break;
            case 3:
                skillLvl1.setImageResource(R.drawable.icon3_xingxing02);
                skillLvl2.setImageResource(R.drawable.icon3_xingxing02);
                skillLvl3.setImageResource(R.drawable.icon3_xingxing02);
                skillLvl4.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl5.setImageResource(R.drawable.icon3_xingxing01);
                break;
            case 4:
                skillLvl1.setImageResource(R.drawable.icon3_xingxing02);
                skillLvl2.setImageResource(R.drawable.icon3_xingxing02);
                skillLvl3.setImageResource(R.drawable.icon3_xingxing02);
                skillLvl4.setImageResource(R.drawable.icon3_xingxing02);
                skillLvl5.setImageResource(R.drawable.icon3_xingxing01);
                break;
            case 5:
                skillLvl1.setImageResource(R.drawable.icon3_xingxing02);
                skillLvl2.setImageResource(R.drawable.icon3_xingxing02);
                skillLvl3.setImageResource(R.drawable.icon3_xingxing02);
                skillLvl4.setImageResource(R.drawable.icon3_xingxing02);
                skillLvl5.setImageResource(R.drawable.icon3_xingxing02);
                break;
            // Any sub-level outside 1–5, such as 0, leaves all five slots at the base drawable.
            default:
                skillLvl1.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl2.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl3.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl4.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl5.setImageResource(R.drawable.icon3_xingxing01);
                break;
        }
    }

    /**
     * Same fill rule as applyLevel1Stars, but filled slots use icon3_xingxing03. Example:
     * sub-level 2 fills slots 1–2 and resets 3–5 to icon3_xingxing01.
     */
    private void applyLevel2Stars() {
        switch (skill.getSubLevel()) {
            case 1:
                skillLvl1.setImageResource(R.drawable.icon3_xingxing03);
                skillLvl2.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl3.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl4.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl5.setImageResource(R.drawable.icon3_xingxing01);
                break;
            case 2:
                skillLvl1.setImageResource(R.drawable.icon3_xingxing03);
                skillLvl2.setImageResource(R.drawable.icon3_xingxing03);
                skillLvl3.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl4.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl5.setImageResource(R.drawable.icon3_xingxing01);
                break;
            case 3:
                skillLvl1.setImageResource(R.drawable.icon3_xingxing03);
                skillLvl2.setImageResource(R.drawable.icon3_xingxing03);
                skillLvl3.setImageResource(R.drawable.icon3_xingxing03);
                skillLvl4.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl5.setImageResource(R.drawable.icon3_xingxing01);
                break;
            case 4:
                skillLvl1.setImageResource(R.drawable.icon3_xingxing03);
                skillLvl2.setImageResource(R.drawable.icon3_xingxing03);
                skillLvl3.setImageResource(R.drawable.icon3_xingxing03);
                skillLvl4.setImageResource(R.drawable.icon3_xingxing03);
                skillLvl5.setImageResource(R.drawable.icon3_xingxing01);
                break;
            case 5:
                skillLvl1.setImageResource(R.drawable.icon3_xingxing03);
                skillLvl2.setImageResource(R.drawable.icon3_xingxing03);
                skillLvl3.setImageResource(R.drawable.icon3_xingxing03);
                skillLvl4.setImageResource(R.drawable.icon3_xingxing03);
                skillLvl5.setImageResource(R.drawable.icon3_xingxing03);
                break;
            // Sub-levels outside 1–5 reset every slot to icon3_xingxing01.
            default:
                skillLvl1.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl2.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl3.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl4.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl5.setImageResource(R.drawable.icon3_xingxing01);
                break;
        }
    }

    /**
     * Star family again with filled variant icon3_xingxing04. Sub-level 4 fills slots 1–4 and
     * leaves slot 5 at icon3_xingxing01.
     */
    private void applyLevel3Stars() {
        switch (skill.getSubLevel()) {
            case 1:
                skillLvl1.setImageResource(R.drawable.icon3_xingxing04);
                skillLvl2.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl3.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl4.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl5.setImageResource(R.drawable.icon3_xingxing01);
                break;
            case 2:
                skillLvl1.setImageResource(R.drawable.icon3_xingxing04);
                skillLvl2.setImageResource(R.drawable.icon3_xingxing04);
                skillLvl3.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl4.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl5.setImageResource(R.drawable.icon3_xingxing01);
                break;
            case 3:
                skillLvl1.setImageResource(R.drawable.icon3_xingxing04);
                skillLvl2.setImageResource(R.drawable.icon3_xingxing04);
                skillLvl3.setImageResource(R.drawable.icon3_xingxing04);
                skillLvl4.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl5.setImageResource(R.drawable.icon3_xingxing01);
                break;
            case 4:
                skillLvl1.setImageResource(R.drawable.icon3_xingxing04);
                skillLvl2.setImageResource(R.drawable.icon3_xingxing04);
                skillLvl3.setImageResource(R.drawable.icon3_xingxing04);
                skillLvl4.setImageResource(R.drawable.icon3_xingxing04);
                skillLvl5.setImageResource(R.drawable.icon3_xingxing01);
                break;
            case 5:
                skillLvl1.setImageResource(R.drawable.icon3_xingxing04);
                skillLvl2.setImageResource(R.drawable.icon3_xingxing04);
                skillLvl3.setImageResource(R.drawable.icon3_xingxing04);
                skillLvl4.setImageResource(R.drawable.icon3_xingxing04);
                skillLvl5.setImageResource(R.drawable.icon3_xingxing04);
                break;
            // Out-of-range sub-levels show no filled slot.
            default:
                skillLvl1.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl2.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl3.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl4.setImageResource(R.drawable.icon3_xingxing01);
                skillLvl5.setImageResource(R.drawable.icon3_xingxing01);
                break;
        }
    }

    /**
     * First method of the Moons family: filled slots use icon3_yueliang02 and unreached ones
     * icon3_yueliang01. Sub-level 1 fills only slot 1.
     */
    private void applyLevel4Moons() {
        switch (skill.getSubLevel()) {
            case 1:
                skillLvl1.setImageResource(R.drawable.icon3_yueliang02);
                skillLvl2.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl3.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl4.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl5.setImageResource(R.drawable.icon3_yueliang01);
                break;
            case 2:
                skillLvl1.setImageResource(R.drawable.icon3_yueliang02);
                skillLvl2.setImageResource(R.drawable.icon3_yueliang02);
                skillLvl3.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl4.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl5.setImageResource(R.drawable.icon3_yueliang01);
                break;
            case 3:
                skillLvl1.setImageResource(R.drawable.icon3_yueliang02);
                skillLvl2.setImageResource(R.drawable.icon3_yueliang02);
                skillLvl3.setImageResource(R.drawable.icon3_yueliang02);
                skillLvl4.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl5.setImageResource(R.drawable.icon3_yueliang01);
                break;
            case 4:
                skillLvl1.setImageResource(R.drawable.icon3_yueliang02);
                skillLvl2.setImageResource(R.drawable.icon3_yueliang02);
                skillLvl3.setImageResource(R.drawable.icon3_yueliang02);
                skillLvl4.setImageResource(R.drawable.icon3_yueliang02);
                skillLvl5.setImageResource(R.drawable.icon3_yueliang01);
                break;
            case 5:
                skillLvl1.setImageResource(R.drawable.icon3_yueliang02);
                skillLvl2.setImageResource(R.drawable.icon3_yueliang02);
                skillLvl3.setImageResource(R.drawable.icon3_yueliang02);
                skillLvl4.setImageResource(R.drawable.icon3_yueliang02);
                skillLvl5.setImageResource(R.drawable.icon3_yueliang02);
                break;
            // The default uses the family's own base drawable, icon3_yueliang01, not the star
            // base.
            default:
                skillLvl1.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl2.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl3.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl4.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl5.setImageResource(R.drawable.icon3_yueliang01);
                break;
        }
    }

    /**
     * Moons family with filled variant icon3_yueliang03. Sub-level 5 fills all five slots.
     */
    private void applyLevel5Moons() {
        switch (skill.getSubLevel()) {
            case 1:
                skillLvl1.setImageResource(R.drawable.icon3_yueliang03);
                skillLvl2.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl3.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl4.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl5.setImageResource(R.drawable.icon3_yueliang01);
                break;
            case 2:
                skillLvl1.setImageResource(R.drawable.icon3_yueliang03);
                skillLvl2.setImageResource(R.drawable.icon3_yueliang03);
                skillLvl3.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl4.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl5.setImageResource(R.drawable.icon3_yueliang01);
                break;
            case 3:
                skillLvl1.setImageResource(R.drawable.icon3_yueliang03);
                skillLvl2.setImageResource(R.drawable.icon3_yueliang03);
                skillLvl3.setImageResource(R.drawable.icon3_yueliang03);
                skillLvl4.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl5.setImageResource(R.drawable.icon3_yueliang01);
                break;
            case 4:
                skillLvl1.setImageResource(R.drawable.icon3_yueliang03);
                skillLvl2.setImageResource(R.drawable.icon3_yueliang03);
                skillLvl3.setImageResource(R.drawable.icon3_yueliang03);
                skillLvl4.setImageResource(R.drawable.icon3_yueliang03);
                skillLvl5.setImageResource(R.drawable.icon3_yueliang01);
                break;
            case 5:
                skillLvl1.setImageResource(R.drawable.icon3_yueliang03);
                skillLvl2.setImageResource(R.drawable.icon3_yueliang03);
                skillLvl3.setImageResource(R.drawable.icon3_yueliang03);
                skillLvl4.setImageResource(R.drawable.icon3_yueliang03);
                skillLvl5.setImageResource(R.drawable.icon3_yueliang03);
                break;
            // Out-of-range sub-levels reset all slots to icon3_yueliang01.
            default:
                skillLvl1.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl2.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl3.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl4.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl5.setImageResource(R.drawable.icon3_yueliang01);
                break;
        }
    }

    /**
     * Moons family with filled variant icon3_yueliang04. Sub-level 3 fills slots 1–3, and slots
     * 4–5 keep icon3_yueliang01.
     */
    private void applyLevel6Moons() {
        switch (skill.getSubLevel()) {
            case 1:
                skillLvl1.setImageResource(R.drawable.icon3_yueliang04);
                skillLvl2.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl3.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl4.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl5.setImageResource(R.drawable.icon3_yueliang01);
                break;
            case 2:
                skillLvl1.setImageResource(R.drawable.icon3_yueliang04);
                skillLvl2.setImageResource(R.drawable.icon3_yueliang04);
                skillLvl3.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl4.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl5.setImageResource(R.drawable.icon3_yueliang01);
                break;
            case 3:
                skillLvl1.setImageResource(R.drawable.icon3_yueliang04);
                skillLvl2.setImageResource(R.drawable.icon3_yueliang04);
                skillLvl3.setImageResource(R.drawable.icon3_yueliang04);
                skillLvl4.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl5.setImageResource(R.drawable.icon3_yueliang01);
                break;
            case 4:
                skillLvl1.setImageResource(R.drawable.icon3_yueliang04);
                skillLvl2.setImageResource(R.drawable.icon3_yueliang04);
                skillLvl3.setImageResource(R.drawable.icon3_yueliang04);
                skillLvl4.setImageResource(R.drawable.icon3_yueliang04);
                skillLvl5.setImageResource(R.drawable.icon3_yueliang01);
                break;
            case 5:
                skillLvl1.setImageResource(R.drawable.icon3_yueliang04);
                skillLvl2.setImageResource(R.drawable.icon3_yueliang04);
                skillLvl3.setImageResource(R.drawable.icon3_yueliang04);
                skillLvl4.setImageResource(R.drawable.icon3_yueliang04);
                skillLvl5.setImageResource(R.drawable.icon3_yueliang04);
                break;
            // Same reset as the other Moons methods for sub-levels outside 1–5.
            default:
                skillLvl1.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl2.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl3.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl4.setImageResource(R.drawable.icon3_yueliang01);
                skillLvl5.setImageResource(R.drawable.icon3_yueliang01);
                break;
        }
    }

    /**
     * Sun family: filled slots use icon3_taiyang02 and the others icon3_taiyang01. Sub-level 2
     * fills slots 1–2.
     */
    private void applyLevel7Sun() {
        switch (skill.getSubLevel()) {
            case 1:
                skillLvl1.setImageResource(R.drawable.icon3_taiyang02);
                skillLvl2.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl3.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl4.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl5.setImageResource(R.drawable.icon3_taiyang01);
                break;
            case 2:
                skillLvl1.setImageResource(R.drawable.icon3_taiyang02);
                skillLvl2.setImageResource(R.drawable.icon3_taiyang02);
                skillLvl3.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl4.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl5.setImageResource(R.drawable.icon3_taiyang01);
                break;
            case 3:
                skillLvl1.setImageResource(R.drawable.icon3_taiyang02);
                skillLvl2.setImageResource(R.drawable.icon3_taiyang02);
                skillLvl3.setImageResource(R.drawable.icon3_taiyang02);
                skillLvl4.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl5.setImageResource(R.drawable.icon3_taiyang01);
                break;
            case 4:
                skillLvl1.setImageResource(R.drawable.icon3_taiyang02);
                skillLvl2.setImageResource(R.drawable.icon3_taiyang02);
                skillLvl3.setImageResource(R.drawable.icon3_taiyang02);
                skillLvl4.setImageResource(R.drawable.icon3_taiyang02);
                skillLvl5.setImageResource(R.drawable.icon3_taiyang01);
                break;
            case 5:
                skillLvl1.setImageResource(R.drawable.icon3_taiyang02);
                skillLvl2.setImageResource(R.drawable.icon3_taiyang02);
                skillLvl3.setImageResource(R.drawable.icon3_taiyang02);
                skillLvl4.setImageResource(R.drawable.icon3_taiyang02);
                skillLvl5.setImageResource(R.drawable.icon3_taiyang02);
                break;
            // Out-of-range sub-levels show five icon3_taiyang01 slots.
            default:
                skillLvl1.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl2.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl3.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl4.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl5.setImageResource(R.drawable.icon3_taiyang01);
                break;
        }
    }

    /**
     * Sun family with filled variant icon3_taiyang03. Sub-level 4 fills slots 1–4, and slot 5
     * stays at icon3_taiyang01.
     */
    private void applyLevel8Sun() {
        switch (skill.getSubLevel()) {
            case 1:
                skillLvl1.setImageResource(R.drawable.icon3_taiyang03);
                skillLvl2.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl3.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl4.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl5.setImageResource(R.drawable.icon3_taiyang01);
                break;
            case 2:
                skillLvl1.setImageResource(R.drawable.icon3_taiyang03);
                skillLvl2.setImageResource(R.drawable.icon3_taiyang03);
                skillLvl3.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl4.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl5.setImageResource(R.drawable.icon3_taiyang01);
                break;
            case 3:
                skillLvl1.setImageResource(R.drawable.icon3_taiyang03);
                skillLvl2.setImageResource(R.drawable.icon3_taiyang03);
                skillLvl3.setImageResource(R.drawable.icon3_taiyang03);
                skillLvl4.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl5.setImageResource(R.drawable.icon3_taiyang01);
                break;
            case 4:
                skillLvl1.setImageResource(R.drawable.icon3_taiyang03);
                skillLvl2.setImageResource(R.drawable.icon3_taiyang03);
                skillLvl3.setImageResource(R.drawable.icon3_taiyang03);
                skillLvl4.setImageResource(R.drawable.icon3_taiyang03);
                skillLvl5.setImageResource(R.drawable.icon3_taiyang01);
                break;
            case 5:
                skillLvl1.setImageResource(R.drawable.icon3_taiyang03);
                skillLvl2.setImageResource(R.drawable.icon3_taiyang03);
                skillLvl3.setImageResource(R.drawable.icon3_taiyang03);
                skillLvl4.setImageResource(R.drawable.icon3_taiyang03);
                skillLvl5.setImageResource(R.drawable.icon3_taiyang03);
                break;
            // Out-of-range sub-levels reset the row to the Sun base drawable.
            default:
                skillLvl1.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl2.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl3.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl4.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl5.setImageResource(R.drawable.icon3_taiyang01);
                break;
        }
    }

    /**
     * Sun family with filled variant icon3_taiyang04. Sub-level 1 fills slot 1 only.
     */
    private void applyLevel9Sun() {
        switch (skill.getSubLevel()) {
            case 1:
                skillLvl1.setImageResource(R.drawable.icon3_taiyang04);
                skillLvl2.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl3.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl4.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl5.setImageResource(R.drawable.icon3_taiyang01);
                break;
            case 2:
                skillLvl1.setImageResource(R.drawable.icon3_taiyang04);
                skillLvl2.setImageResource(R.drawable.icon3_taiyang04);
                skillLvl3.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl4.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl5.setImageResource(R.drawable.icon3_taiyang01);
                break;
            case 3:
                skillLvl1.setImageResource(R.drawable.icon3_taiyang04);
                skillLvl2.setImageResource(R.drawable.icon3_taiyang04);
                skillLvl3.setImageResource(R.drawable.icon3_taiyang04);
                skillLvl4.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl5.setImageResource(R.drawable.icon3_taiyang01);
                break;
            case 4:
                skillLvl1.setImageResource(R.drawable.icon3_taiyang04);
                skillLvl2.setImageResource(R.drawable.icon3_taiyang04);
                skillLvl3.setImageResource(R.drawable.icon3_taiyang04);
                skillLvl4.setImageResource(R.drawable.icon3_taiyang04);
                skillLvl5.setImageResource(R.drawable.icon3_taiyang01);
                break;
            case 5:
                skillLvl1.setImageResource(R.drawable.icon3_taiyang04);
                skillLvl2.setImageResource(R.drawable.icon3_taiyang04);
                skillLvl3.setImageResource(R.drawable.icon3_taiyang04);
                skillLvl4.setImageResource(R.drawable.icon3_taiyang04);
                skillLvl5.setImageResource(R.drawable.icon3_taiyang04);
                break;
            // Sub-levels outside 1–5 fall back to all icon3_taiyang01.
            default:
                skillLvl1.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl2.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl3.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl4.setImageResource(R.drawable.icon3_taiyang01);
                skillLvl5.setImageResource(R.drawable.icon3_taiyang01);
                break;
        }
    }

    /**
     * Crown family: filled slots use icon3_huangguan02 and the rest icon3_huangguan01. Sub-level 3
     * fills slots 1–3.
     */
    private void applyLevel10Crown() {
        switch (skill.getSubLevel()) {
            case 1:
                skillLvl1.setImageResource(R.drawable.icon3_huangguan02);
                skillLvl2.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl3.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl4.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl5.setImageResource(R.drawable.icon3_huangguan01);
                break;
            case 2:
                skillLvl1.setImageResource(R.drawable.icon3_huangguan02);
                skillLvl2.setImageResource(R.drawable.icon3_huangguan02);
                skillLvl3.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl4.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl5.setImageResource(R.drawable.icon3_huangguan01);
                break;
            case 3:
                skillLvl1.setImageResource(R.drawable.icon3_huangguan02);
                skillLvl2.setImageResource(R.drawable.icon3_huangguan02);
                skillLvl3.setImageResource(R.drawable.icon3_huangguan02);
                skillLvl4.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl5.setImageResource(R.drawable.icon3_huangguan01);
                break;
            case 4:
                skillLvl1.setImageResource(R.drawable.icon3_huangguan02);
                skillLvl2.setImageResource(R.drawable.icon3_huangguan02);
                skillLvl3.setImageResource(R.drawable.icon3_huangguan02);
                skillLvl4.setImageResource(R.drawable.icon3_huangguan02);
                skillLvl5.setImageResource(R.drawable.icon3_huangguan01);
                break;
            case 5:
                skillLvl1.setImageResource(R.drawable.icon3_huangguan02);
                skillLvl2.setImageResource(R.drawable.icon3_huangguan02);
                skillLvl3.setImageResource(R.drawable.icon3_huangguan02);
                skillLvl4.setImageResource(R.drawable.icon3_huangguan02);
                skillLvl5.setImageResource(R.drawable.icon3_huangguan02);
                break;
            // Out-of-range sub-levels show five icon3_huangguan01 slots.
            default:
                skillLvl1.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl2.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl3.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl4.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl5.setImageResource(R.drawable.icon3_huangguan01);
                break;
        }
    }

    /**
     * Crown family with filled variant icon3_huangguan03. Sub-level 5 fills every slot.
     */
    private void applyLevel11Crown() {
        switch (skill.getSubLevel()) {
            case 1:
                skillLvl1.setImageResource(R.drawable.icon3_huangguan03);
                skillLvl2.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl3.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl4.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl5.setImageResource(R.drawable.icon3_huangguan01);
                break;
            case 2:
                skillLvl1.setImageResource(R.drawable.icon3_huangguan03);
                skillLvl2.setImageResource(R.drawable.icon3_huangguan03);
                skillLvl3.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl4.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl5.setImageResource(R.drawable.icon3_huangguan01);
                break;
            case 3:
                skillLvl1.setImageResource(R.drawable.icon3_huangguan03);
                skillLvl2.setImageResource(R.drawable.icon3_huangguan03);
                skillLvl3.setImageResource(R.drawable.icon3_huangguan03);
                skillLvl4.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl5.setImageResource(R.drawable.icon3_huangguan01);
                break;
            case 4:
                skillLvl1.setImageResource(R.drawable.icon3_huangguan03);
                skillLvl2.setImageResource(R.drawable.icon3_huangguan03);
                skillLvl3.setImageResource(R.drawable.icon3_huangguan03);
                skillLvl4.setImageResource(R.drawable.icon3_huangguan03);
                skillLvl5.setImageResource(R.drawable.icon3_huangguan01);
                break;
            case 5:
                skillLvl1.setImageResource(R.drawable.icon3_huangguan03);
                skillLvl2.setImageResource(R.drawable.icon3_huangguan03);
                skillLvl3.setImageResource(R.drawable.icon3_huangguan03);
                skillLvl4.setImageResource(R.drawable.icon3_huangguan03);
                skillLvl5.setImageResource(R.drawable.icon3_huangguan03);
                break;
            // Same Crown base reset for sub-levels outside 1–5.
            default:
                skillLvl1.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl2.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl3.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl4.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl5.setImageResource(R.drawable.icon3_huangguan01);
                break;
        }
    }

    /**
     * Highest level updateSkillIcons handles, with filled variant icon3_huangguan04. A level of 13
     * or more skips this method and goes to setAllStarsDefault.
     */
    private void applyLevel12Crown() {
        switch (skill.getSubLevel()) {
            case 1:
                skillLvl1.setImageResource(R.drawable.icon3_huangguan04);
                skillLvl2.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl3.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl4.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl5.setImageResource(R.drawable.icon3_huangguan01);
                break;
            case 2:
                skillLvl1.setImageResource(R.drawable.icon3_huangguan04);
                skillLvl2.setImageResource(R.drawable.icon3_huangguan04);
                skillLvl3.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl4.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl5.setImageResource(R.drawable.icon3_huangguan01);
                break;
            case 3:
                skillLvl1.setImageResource(R.drawable.icon3_huangguan04);
                skillLvl2.setImageResource(R.drawable.icon3_huangguan04);
                skillLvl3.setImageResource(R.drawable.icon3_huangguan04);
                skillLvl4.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl5.setImageResource(R.drawable.icon3_huangguan01);
                break;
            case 4:
                skillLvl1.setImageResource(R.drawable.icon3_huangguan04);
                skillLvl2.setImageResource(R.drawable.icon3_huangguan04);
                skillLvl3.setImageResource(R.drawable.icon3_huangguan04);
                skillLvl4.setImageResource(R.drawable.icon3_huangguan04);
                skillLvl5.setImageResource(R.drawable.icon3_huangguan01);
                break;
            // Sub-level 5 here fills all five slots with icon3_huangguan04, the fullest row this
            // screen can draw.
            case 5:
                skillLvl1.setImageResource(R.drawable.icon3_huangguan04);
                skillLvl2.setImageResource(R.drawable.icon3_huangguan04);
                skillLvl3.setImageResource(R.drawable.icon3_huangguan04);
                skillLvl4.setImageResource(R.drawable.icon3_huangguan04);
                skillLvl5.setImageResource(R.drawable.icon3_huangguan04);
                break;
            // Out-of-range sub-levels reset all five slots to icon3_huangguan01.
            default:
                skillLvl1.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl2.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl3.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl4.setImageResource(R.drawable.icon3_huangguan01);
                skillLvl5.setImageResource(R.drawable.icon3_huangguan01);
                break;
        }
    }

}
