/*
 * Specialises RichRankFragment for the bull-fight ranking. It renames the weekly tab, gives the
 * adapter a bill icon, supplies five badge drawables, marks the ranking as a bill rank rather than
 * a diamond rank, and loads its data through FeedApi.
 */
package com.valnetec.common.rank;

import android.os.Bundle;
import android.view.View;

import com.valnetec.common.R;

import unnamed.BullFightRankResultCallback;
import unnamed.FeedApi;
import unnamed.RichRankAdapter;
import unnamed.ServiceLocator2;

public class BullFightRankFragment extends RichRankFragment {

    /**
     * Returned as-is by getRichLevelIcons, so the caller sees the badges in this array order.
     */
    private final int[] rankBadges = new int[]{
            R.drawable.pic_rank_bullfight1,
            R.drawable.pic_rank_bullfight2,
            R.drawable.pic_rank_bullfight3,
            R.drawable.pic_rank_bullfight4,
            R.drawable.pic_rank_bullfight5
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        thisWeekRankTab.setText("斗牛排行榜");
    }

    @Override
    protected RichRankAdapter createAdapter() {
        return new RichRankAdapter(getActivity(), true, R.drawable.icon_chart_bill, getChestIcons());
    }

    @Override
    protected boolean isDiamondRank() {
        return false;
    }

    @Override
    protected boolean isBillRank() {
        return true;
    }

    @Override
    protected int[] getRichLevelIcons() {
        return rankBadges;
    }

    @Override
    public void loadRankData() {
        // An empty type requests this week's ranking and "last_week" the previous one. The result
        // goes to BullFightRankResultCallback, which gets this fragment as both of its arguments.
        String type = isThisWeek() ? "" : "last_week";
        ServiceLocator2.get(FeedApi.class).fetchFeedMeta(type, new BullFightRankResultCallback(this, this));
    }
}
