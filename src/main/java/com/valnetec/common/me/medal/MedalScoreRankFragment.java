/*
 * Medal-score leaderboard built on RichRankFragment: it supplies a non-diamond adapter, five score
 * icons and its own tab title, and loads data through UserManager.fetchMedalScoreRank. Results
 * come back through MedalScoreRankCallback, and refreshRank forwards them to the inherited
 * onRankDataLoaded.
 */
package com.valnetec.common.me.medal;

import android.os.Bundle;
import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.rank.RichRankFragment;

import unnamed.MedalScoreRankCallback;
import unnamed.RankData;
import unnamed.RichRankAdapter;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/**
 * 勋章积分排行Fragment
 */
public class MedalScoreRankFragment extends RichRankFragment {

    /**
     * Five drawables handed to the parent through getRichLevelIcons; the same array instance is
     * returned on each call.
     */
    private final int[] rankIconIds = new int[] {
            R.drawable.pic_jifen_01,
            R.drawable.pic_jifen_02,
            R.drawable.pic_jifen_03,
            R.drawable.pic_jifen_04_a,
            R.drawable.pic_jifen_05_a
    };

    public static void refreshRank(MedalScoreRankFragment fragment, int rankType, String message, RankData rankList) {
        fragment.onRankDataLoaded(rankType, message, rankList);
    }

    @Override
    protected RichRankAdapter createAdapter() {
        return new RichRankAdapter(getActivity(), false, 0, getChestIcons());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated and replaces the inherited tab's title.
        thisWeekRankTab.setText("勋章积分榜");
    }

    @Override
    protected boolean isDiamondRank() {
        return false;
    }

    @Override
    protected int[] getRichLevelIcons() {
        return rankIconIds;
    }

    /* === 数据加载 === */

    @Override
    public void loadRankData() {
        UserManager userManager = ServiceLocator2.getService(UserManager.class);
        userManager.fetchMedalScoreRank(new MedalScoreRankCallback(this, this));
    }
}
