/*
 * A vow-pool version of RichRankFragment. It supplies its own adapter, tab title, rank text, the
 * five wishing images as item icons and a FeedApi data source, and returns false for the diamond
 * and reward options. Tapping an entry joins a room instead of opening a profile.
 */
package com.valnetec.common.rank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.R;

import unnamed.RichRankAdapter;
import unnamed.VowPoolResultCallback;
import unnamed.VowPoolAdapter;
import unnamed.RoomJoinHelper2;
import unnamed.FeedApi;
import unnamed.ServiceLocator;
import unnamed.RankUser;
import unnamed.WolfExtraInfo;

public class VowPoolRankFragment extends RichRankFragment {
    private final int[] wishingPicIds = new int[]{R.drawable.pic_wishing_01, R.drawable.pic_wishing_02, R.drawable.pic_wishing_03, R.drawable.pic_wishing_04, R.drawable.pic_wishing_05};

    public static int[] getWishingPicIds(VowPoolRankFragment fragment) {
        return fragment.wishingPicIds;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        thisWeekRankTab.setText("许愿池排行榜");
    }

    @Override
    protected RichRankAdapter createAdapter() {
        return new VowPoolAdapter(this, getActivity());
    }

    @Override
    protected CharSequence getRankText(int rank) {
        // A rank of 0 or below reads as "100+"; e.g. rank 12 in this week's view gives "我目前排名：12",
        // and rank -1 gives "我目前排名：100+".
        String text = isThisWeek() ? "我目前排名：" : "我的排名：";
        text += rank <= 0 ? "100+" : rank;
        return text;
    }

    @Override
    public void openUserProfile(RankUser user) {
        // Only WolfExtraInfo entries with non-empty text act on a tap, and that text is passed to
        // joinRoom; any other entry is ignored.
        if (user != null && user instanceof WolfExtraInfo) {
            WolfExtraInfo wolfExtraInfo = (WolfExtraInfo) user;
            if (!TextUtils.isEmpty(wolfExtraInfo.getText())) {
                RoomJoinHelper2.joinRoom(getActivity(), wolfExtraInfo.getText());
            }
        }
    }

    @Override
    protected boolean isDiamondRank() {
        return false;
    }

    @Override
    protected int[] getRichLevelIcons() {
        return wishingPicIds;
    }

    @Override
    protected boolean isRewardEnabled() {
        return false;
    }

    @Override
    public void loadRankData() {
        // The filter flag is the inverse of isThisWeek(); the callback gets this fragment.
        ServiceLocator.get(FeedApi.class).fetchFeedFiltered(!isThisWeek(), new VowPoolResultCallback(this,this));
    }
}
