/*
 * A reduced account tab built on MeFragment's layout and loading. It adds sign-in and level-reward
 * rows, hides the achievement and followed-game rows, and blocks clicks on most of the base rows
 * by filtering bindClickListener. It subscribes to fewer events, leaving out the account-state key
 * and both welfare-reward keys. It also empties the welfare and followed-game methods, so those
 * requests and views are never used.
 */
package com.valnetec.coco.fragment;

import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.welfare.LevelRewardActivity;
import com.valnetec.coco.welfare.SignInActivity;

import unnamed.EventManager;

public class SimpleMeFragment extends MeFragment {

    private View signInEntry;
    private View levelRewardEntry;

    @Override
    protected void initViews() {
        // super.initViews already calls the overridden bindClickListener, so the filter below
        // applies to the base rows. The two new rows are found and bound afterwards.
        super.initViews();
        signInEntry = findView(R.id.rl_sign_in);
        levelRewardEntry = findView(R.id.rl_level_reward);
        bindClickListener(signInEntry);
        bindClickListener(levelRewardEntry);
    }

    @Override
    protected void setupExtra() {
        findView(R.id.sep_label).setVisibility(View.GONE);
        signInEntry.setVisibility(View.VISIBLE);
        levelRewardEntry.setVisibility(View.VISIBLE);
        findView(R.id.split_line_three).setVisibility(View.GONE);
        achievementEntry.setVisibility(View.GONE);
        followedGameEntry.setVisibility(View.GONE);
    }

    @Override
    protected void bindClickListener(View view) {
        // The field checks work because MeFragment assigns each entry field before binding it. The
        // only rows left clickable are gifts, skill, charge, sign-in and level-reward.
        if (view == followedGameEntry
                || view == settingsEntry
                || view == clanEntry
                || view == welfareEntry
                || view == accountEntry
                || view == achievementEntry) {
            return;
        }
        int id = view.getId();
        // The avatar has no field check, so it is excluded by its id. The account row is excluded
        // by both its field and its id.
        if (id == R.id.avatar_img
                || id == R.id.fl_account_info_for_me_fragment) {
            return;
        }
        super.bindClickListener(view);
    }

    @Override
    public void onClick(View v) {
        // The two new rows are handled here and every other id goes to the base switch. The base
        // cases for blocked rows are never reached, because those rows have no click listener.
        switch (v.getId()) {
            case R.id.rl_sign_in:
                SignInActivity.start(getActivity());
                break;
            case R.id.rl_level_reward:
                LevelRewardActivity.start(getActivity());
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void registerEvents() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_ACCOUNT_INFO_UPDATED", accountInfoListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", levelListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_DIAMOND_UPDATE", diamondListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_GOLD_UPDATE", goldListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_COMPLETE_COUNT_UPDATE", taskCompleteListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_MY_RECIEVE_ROSE_COUNT_UPDATE", roseCountListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_MY_SKILL_BUFFER_UPDATE", skillBufferListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MEDAL_SHOWCASE_UPDATE", medalShowcaseListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_VEST_KEY_UPDATE", vestKeyListener);
    }

    @Override
    protected void unregisterEvents() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_ACCOUNT_INFO_UPDATED", accountInfoListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", levelListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_DIAMOND_UPDATE", diamondListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_GOLD_UPDATE", goldListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_COMPLETE_COUNT_UPDATE", taskCompleteListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_MY_RECIEVE_ROSE_COUNT_UPDATE", roseCountListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_MY_SKILL_BUFFER_UPDATE", skillBufferListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MEDAL_SHOWCASE_UPDATE", medalShowcaseListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_VEST_KEY_UPDATE", vestKeyListener);
    }

    /**
     * Empty, so onViewCreated sends no welfare-tips request and runs no level-reward check.
     */
    @Override
    public void checkWelfareTips2() {
    }

    /**
     * Empty, so the welfare red dot is left as inflated and no welfare-count event is posted.
     */
    @Override
    public void updateWelfareBadge() {
    }

    @Override
    public void loadFollowedGames() {
    }

    @Override
    public void showFollowedGameLogos() {
    }
}
