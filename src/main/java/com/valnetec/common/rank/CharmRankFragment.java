/*
 * Reuses RichRankFragment's screen as a charm ranking. It relabels the week tab, builds a
 * RichRankAdapter from false, 0 and the chest icons, reports that it is not a diamond rank,
 * supplies five level pictures, and loads its data through FeedApi.
 */
package com.valnetec.common.rank;

import android.os.Bundle;
import android.view.View;

import com.valnetec.common.R;

import unnamed.CharmRankResultCallback;
import unnamed.FeedApi;
import unnamed.RichRankAdapter;
import unnamed.ServiceLocator2;

public class CharmRankFragment extends RichRankFragment {

    private final int[] picResIds = { R.drawable.pic_wudi_01, R.drawable.pic_wangzhe_01, R.drawable.pic_wuxian_01,
            R.drawable.pic_feifan_03, R.drawable.pic_sishe_03, };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        thisWeekRankTab.setText("魅力排行榜");
    }

    @Override
    protected RichRankAdapter createAdapter() {
        return new RichRankAdapter(getActivity(), false, 0, getChestIcons());
    }

    @Override
    protected boolean isDiamondRank() {
        return false;
    }

    @Override
    protected int[] getRichLevelIcons() {
        return picResIds;
    }

    @Override
    public void loadRankData() {
        // isThisWeek() picks the request key: the current week passes an empty string and any
        // other week passes "last_week"; the reply goes to a CharmRankResultCallback built with
        // this fragment.
        String fetch = isThisWeek() ? "" : "last_week";
        ServiceLocator2.getService(FeedApi.class).fetchFeedDetail(fetch, new CharmRankResultCallback(this, this));
    }

}
