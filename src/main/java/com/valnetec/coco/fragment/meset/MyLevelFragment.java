/*
 * Shows the user's level, an experience progress bar, a row of up to five level icons and three
 * perk lines. onCreateView gets the AccountInfo from UserManager and lists the five icon ids, then
 * initViews wires the title bar and two clickable texts. It then calls updateLevelInfo, followed
 * by updatePerks. The order matters, because updatePerks switches on currentLevel, which
 * updateLevelInfo sets.
 */
package com.valnetec.coco.fragment.meset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.ExpProgressView;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.LevelBackListener;
import unnamed.ExperienceClickListener;
import unnamed.AllLevelInfoClickListener;
import unnamed.UserManager;
import unnamed.ServiceLocator2;
import unnamed.AccountInfo;
import unnamed.Logger2;

public class MyLevelFragment extends BaseFragment {

    private UserManager userService;
    private AccountInfo userInfo;

    private ExpProgressView progressView;

    private TextView levelRangeText;
    private TextView currentLevelText;
    
    /** 获取经验以及全部等级 **/
    private TextView experienceView, allLevelInfoView;

    /** 用于存储每个等级图标 */
    private int[] levelIconIds = null;
    private LinearLayout levelIconContainer;

    /**
     * displayLevel and maxLevel are filled from getCurrentExp and getNeedUpExp, so they hold
     * experience amounts, not levels.
     */
    private int currentLevel, displayLevel, maxLevel;

    /** 三个特权显示 **/
    private TextView perkViewOne, perkViewTwo, perkViewThree;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_mylevel, container,
                false);
        
        userService = ServiceLocator2.getService(UserManager.class);
        // Must be set before initViews, since updateLevelInfo reads level and experience from it.
        userInfo = userService.getAccountInfo();

        // 等级图标的id
        levelIconIds = new int[] { R.id.level_icon_one, R.id.level_icon_two,
                R.id.level_icon_three, R.id.level_icon_four, R.id.level_icon_five };
        
        initViews();
        return rootView;
    }

    /**
     * 初始化界面的函数 其中包括顶部title的设置和特权列表的显示
     */
    private void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) rootView
                .findViewById(R.id.top_title_bar);
        titleBar.setLeftImageClickListener(new LevelBackListener(this));

        experienceView = (TextView) rootView
                .findViewById(R.id.levelwhere);
        experienceView.setOnClickListener(new ExperienceClickListener(this));

        allLevelInfoView = (TextView) rootView
                .findViewById(R.id.level_info);
        allLevelInfoView.setOnClickListener(new AllLevelInfoClickListener(this));

        progressView = (ExpProgressView) rootView
                .findViewById(R.id.exp_progress_view);
        levelRangeText = (TextView) rootView.findViewById(R.id.levelrange);
        currentLevelText = (TextView) rootView.findViewById(R.id.level);
        levelIconContainer = (LinearLayout) rootView.findViewById(R.id.level_icon_container);
        perkViewOne = (TextView) rootView.findViewById(R.id.currentpeakone);
        perkViewTwo = (TextView) rootView.findViewById(R.id.currentpeaktwo);
        perkViewThree = (TextView) rootView.findViewById(R.id.currentpeakthree);

        updateLevelInfo(); // 刷新等级信息
        updatePerks();
    }

    /**
     * 初始化经验和等级信息
     */
    private void updateLevelInfo() {
        /* 更新经验值进度条 */
        currentLevel = userInfo.getCurrentLevel();
        displayLevel = userInfo.getCurrentExp();
        maxLevel = userInfo.getNeedUpExp();
        Logger2.debug("MyLevelFragment", "当前我的等级" + currentLevel);
        // When zero experience is needed, the bar is drawn full by making the maximum equal the
        // current value. For example, 350 and 0 become 350/350, while 0 and 0 become 1/1, so both
        // numbers are never zero.
        if (maxLevel == 0){
            if (displayLevel == 0){
                displayLevel = 1;
            }
            maxLevel = displayLevel;
        } 
        progressView.setmCurrentLevel(displayLevel, maxLevel);// 等级条
        /* 更新等级 */
        levelRangeText.setText(getString(R.string.level_range, displayLevel, maxLevel));
        // 设置text
        currentLevelText.setText(getString(R.string.level, currentLevel));
        // 设置icon
        for (int i = currentLevel; i < levelIconIds.length; i++) {
            rootView.findViewById(levelIconIds[i]).setVisibility(View.GONE);
        }
    }

    /**
     * 更新特权列表
     */
    private void updatePerks() {
        // 特权列表
        switch (currentLevel) {
        case 1:
            perkViewOne.setText(getString(R.string.daily_refresh_count, 5));
            perkViewTwo.setText(getString(R.string.slots_count, 200));
            perkViewThree.setText(getString(R.string.guide_want_game_count, 2));
            break;
        case 2:
            perkViewOne.setText(getString(R.string.daily_refresh_count, 10));
            perkViewTwo.setText(getString(R.string.slots_count, 200));
            perkViewThree.setText(getString(R.string.guide_want_game_count, 4));
            break;
        case 3:
            perkViewOne.setText(getString(R.string.daily_refresh_count, 50));
            perkViewTwo.setText(getString(R.string.slots_count, 200));
            perkViewThree.setText(getString(R.string.guide_want_game_count, 6));
            break;
        case 4:
            perkViewOne.setText(getString(R.string.daily_refresh_count, 200));
            perkViewTwo.setText(getString(R.string.slots_count, 200));
            perkViewThree.setText(getString(R.string.guide_want_game_count, 8));
            break;
        case 5:
            perkViewOne.setText(getString(R.string.daily_refresh_count, 200));
            perkViewTwo.setText(getString(R.string.slots_count, 200));
            perkViewThree.setText(getString(R.string.guide_want_game_count, 10));
        default:
            break;
        }
    }

}
