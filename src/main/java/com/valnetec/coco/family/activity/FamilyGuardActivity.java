/*
 * Builds the family guard screen: a header with four level icons, level text and guard count and
 * day fields, then two tabs over a paged area that can't be swiped. onCreate reads the family id,
 * and installSlider binds the header, sends the guard info request to GuardCallback, then sets up
 * the tabs and pager on the first page. Tab highlighting is driven from two places: onClick for
 * taps and GuardPageListener for page changes. Both reach updateTabColors, directly or through
 * callUpdateTabColors. The static helpers give those outside classes the count and days views and
 * the private update methods.
 */
package com.valnetec.coco.family.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.common.ui.widget.CustomViewPager;

import unnamed.FamilyPagerAdapter;
import unnamed.GuardBackClickListener;
import unnamed.GuardCallback;
import unnamed.GuardPageListener;
import unnamed.ItemApi;
import unnamed.ServiceLocator2;

public class FamilyGuardActivity extends BaseFinishActivity implements View.OnClickListener {

    /**
     * 家族Uid
     */
    private int familyUid;
    /**
     * 等级图标
     */
    private ImageView level1Icon;
    /**
     * Levels 2 to 4 are separate views, but updateLevelIcons always gives all four icons the same
     * drawable.
     */
    private ImageView level2Icon;
    private ImageView level3Icon;
    private ImageView level4Icon;
    /**
     * 等级
     */
    private TextView levelText;
    /**
     * Nothing in this class writes to the count and days views; other classes fill them through
     * getGuardCountText and getGuardDaysText.
     */
    private TextView guardCountText;
    private TextView guardDaysText;
    /**
     * Each tab has a text view and an indicator view, and updateTabColors always recolors both
     * views of a tab together.
     */
    private TextView tab1Text;

    private View tab1Indicator;

    private TextView tab2Text;

    private View tab2Indicator;

    /*
     * 翻页控件
     */
    private CustomViewPager viewPager;

    /*
     * 翻页适配器
     */
    private FamilyPagerAdapter pagerAdapter;

    /*
     * 供监听器与回调访问
     */
    public static TextView getGuardCountText(FamilyGuardActivity activity) {
        return activity.guardCountText;
    }

    public static void callUpdateTabColors(FamilyGuardActivity activity, int index) {
        // Lets the page change listener keep the tab highlight matched to the page it reports.
        activity.updateTabColors(index);
    }

    public static TextView getGuardDaysText(FamilyGuardActivity activity) {
        return activity.guardDaysText;
    }

    public static void callUpdateLevelIcons(FamilyGuardActivity activity, int level) {
        // Lets the guard info callback apply a level once it has one, since updateLevelIcons is
        // private.
        activity.updateLevelIcons(level);
    }

    public static void start(Context context, int familyUid) {
        // The extra key "familyUid" must match the key onCreate reads; a missing extra gives
        // family 0.
        Intent intent = new Intent(context, FamilyGuardActivity.class);
        intent.putExtra("familyUid", familyUid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_guard);
        familyUid = getIntent().getIntExtra("familyUid", 0);
        installSlider();
    }

    /**
     * @Description: 初始化标题栏、等级视图和翻页控件
     * @return: void
     */
    private void installSlider() {
        CommonTitleBar titlebar = (CommonTitleBar) findViewById(R.id.titlebar);
        titlebar.setMiddleTitle("家族守护");
        titlebar.setMiddleTitleColor(getResources().getColor(R.color.transparent_white));
        // The title starts at alpha 0 and the back icon at 76, so only a faint back icon shows
        // over the header at first.
        titlebar.setTitleAlpha(0);
        titlebar.setLeftImageAlpha(76);
        titlebar.setLeftImageResource(R.drawable.navbar_icon_back);
        titlebar.setLeftImageClickListener(new GuardBackClickListener(this));
        level1Icon = (ImageView) findViewById(R.id.level_icon_1);
        level2Icon = (ImageView) findViewById(R.id.level_icon_2);
        level3Icon = (ImageView) findViewById(R.id.level_icon_3);
        level4Icon = (ImageView) findViewById(R.id.level_icon_4);
        levelText = (TextView) findViewById(R.id.level_text);
        guardCountText = (TextView) findViewById(R.id.guard_count_text);
        guardDaysText = (TextView) findViewById(R.id.guard_days_text);
        // The request is sent as soon as the header views it concerns are bound; the tab and pager
        // setup below doesn't wait for its result.
        loadGuardInfo(familyUid);

        tab1Text = (TextView) findViewById(R.id.tab1_text);
        tab1Indicator = findViewById(R.id.tab1_indicator);
        tab2Text = (TextView) findViewById(R.id.tab2_text);
        tab2Indicator = findViewById(R.id.tab2_indicator);
        // Taps on either tab container go to onClick, which sets both the highlight and the page.
        findViewById(R.id.tab1).setOnClickListener(this);
        findViewById(R.id.tab2).setOnClickListener(this);
        viewPager = (CustomViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new FamilyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        /*
         * 设置不可左右滑动
         */
        viewPager.setScrollEnabled(false);
        // Keeps up to two pages on each side of the current one in memory, so switching tabs
        // doesn't rebuild the hidden page.
        viewPager.setOffscreenPageLimit(2);
        // Set before the first setCurrentItem, so the listener is already in place for every later
        // page change.
        viewPager.setOnPageChangeListener(new GuardPageListener(this));
        // The second argument, false, switches pages without a scroll animation, both here and in
        // onClick.
        viewPager.setCurrentItem(0, false);
        // The first tab is highlighted directly instead of relying on the page listener to report
        // the starting page.
        updateTabColors(0);
    }

    /**
     * @Description: 加载守护信息
     * @return: void
     */
    private void loadGuardInfo(int fuid) {
        ServiceLocator2.get(ItemApi.class).requestGuardInfo(fuid, new GuardCallback(this, this));
    }

    /**
     * @Description: 更新等级图标
     * @param level
     * @return: void
     */
    private void updateLevelIcons(int level) {
        // The text is written for any value, so a level of 3 shows "LV.3" and a level of 7 shows
        // "LV.7".
        levelText.setText(String.format("LV.%d", level));
        // Only levels 1 to 5 have a drawable; any other value, such as 0 or 6, leaves the icons as
        // they were while the text still changes.
        switch (level) {
            case 1:
                level1Icon.setBackgroundResource(R.drawable.family_guard_level_1);
                level2Icon.setBackgroundResource(R.drawable.family_guard_level_1);
                level3Icon.setBackgroundResource(R.drawable.family_guard_level_1);
                level4Icon.setBackgroundResource(R.drawable.family_guard_level_1);
                break;
            case 2:
                level1Icon.setBackgroundResource(R.drawable.family_guard_level_2);
                level2Icon.setBackgroundResource(R.drawable.family_guard_level_2);
                level3Icon.setBackgroundResource(R.drawable.family_guard_level_2);
                level4Icon.setBackgroundResource(R.drawable.family_guard_level_2);
                break;
            case 3:
                level1Icon.setBackgroundResource(R.drawable.family_guard_level_3);
                level2Icon.setBackgroundResource(R.drawable.family_guard_level_3);
                level3Icon.setBackgroundResource(R.drawable.family_guard_level_3);
                level4Icon.setBackgroundResource(R.drawable.family_guard_level_3);
                break;
            case 4:
                level1Icon.setBackgroundResource(R.drawable.family_guard_level_4);
                level2Icon.setBackgroundResource(R.drawable.family_guard_level_4);
                level3Icon.setBackgroundResource(R.drawable.family_guard_level_4);
                level4Icon.setBackgroundResource(R.drawable.family_guard_level_4);
                break;
            case 5:
                level1Icon.setBackgroundResource(R.drawable.family_guard_level_5);
                level2Icon.setBackgroundResource(R.drawable.family_guard_level_5);
                level3Icon.setBackgroundResource(R.drawable.family_guard_level_5);
                level4Icon.setBackgroundResource(R.drawable.family_guard_level_5);
                break;
        }
    }

    /**
     * @Description: 更新标签栏
     * @param index
     * @return: void
     */
    private void updateTabColors(int index) {
        // Both tabs are reset to the normal color with a transparent indicator first, so at most
        // one tab is highlighted; an index other than 0 or 1 leaves both plain.
        tab1Text.setTextColor(getResources().getColor(R.color.guard_tab_text_normal));
        tab1Indicator.setBackgroundColor(getResources().getColor(R.color.transparent));
        tab2Text.setTextColor(getResources().getColor(R.color.guard_tab_text_normal));
        tab2Indicator.setBackgroundColor(getResources().getColor(R.color.transparent));
        switch (index) {
            case 0:
                tab1Text.setTextColor(getResources().getColor(R.color.guard_tab_text_selected));
                // The indicator bar takes the selected text color as its background, so the bar
                // matches the highlighted text.
                tab1Indicator.setBackgroundColor(getResources().getColor(R.color.guard_tab_text_selected));
                break;
            case 1:
                tab2Text.setTextColor(getResources().getColor(R.color.guard_tab_text_selected));
                tab2Indicator.setBackgroundColor(getResources().getColor(R.color.guard_tab_text_selected));
                break;
        }
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // The highlight is updated before the page switch; clicks from any other view id are
        // ignored.
        if (view.getId() == R.id.tab1) {
            updateTabColors(0);
            viewPager.setCurrentItem(0, false);
        } else if (view.getId() == R.id.tab2) {
            updateTabColors(1);
            viewPager.setCurrentItem(1, false);
        }
    }
}
