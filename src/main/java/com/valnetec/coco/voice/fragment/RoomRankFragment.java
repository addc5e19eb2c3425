/*
 * Shows a room's ranking as a pull-to-refresh list inside a single-page view pager, with the top
 * three entries drawn in a header above the list. Loading is lazy: onCreateView and
 * setUserVisibleHint both call refreshIfVisible, which starts a refresh only once the view exists,
 * the page is visible and no load has run for this view. showRankList fills the header slots from
 * the front of a given list. Static accessors let outside code reach the tip view, the adapter,
 * the list view and showRankList.
 */
package com.valnetec.coco.voice.fragment;

import com.valnetec.coco.R;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.fragment.base.BaseFragment;
import com.valnetec.coco.ui.CustomViewPager;
import com.valnetec.coco.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoadHelper;
import unnamed.RoomRankAdapter;
import unnamed.ViewListPagerAdapter;
import unnamed.RankTipCallback;
import unnamed.ZhuboCardClickListener;
import unnamed.RoomRankRefreshListener;
import unnamed.AccountManager;
import unnamed.ChargeActionManager;
import unnamed.ContactService;
import unnamed.ServiceLocator;
import unnamed.RankUser;
import unnamed.DensityUtils;

public class RoomRankFragment extends BaseFragment {

    /**
     * Three flags gate loading: viewCreated is set once the views are built, userVisible follows
     * the visibility hint, and dataLoaded blocks a second automatic load for the same view.
     */
    private boolean viewCreated;
    private boolean userVisible;
    private boolean dataLoaded;
    
    private RoomRankAdapter rankAdapter;
    private PullToRefreshListView rankListView;
    private CustomViewPager rankPager;
    private List<View> pageViews;
    private View headerView;
    private TextView tipView;
    private View emptyView;

    /**
     * Each of the three podium slots has its own row, container, avatar, name, score, badge, self
     * mark, self label and medal.
     */
    private View firstRow;
    private View firstContainer;
    private ImageView firstAvatar;
    private TextView firstNameView;
    private TextView firstScoreView;
    private View firstRankBadge;
    private View firstSelfMark;
    private View firstSelfLabel;
    private ImageView firstMedal;
    private View secondRow;
    private View secondContainer;
    private ImageView secondAvatar;
    private TextView secondNameView;
    private TextView secondScoreView;
    private View secondRankBadge;
    private View secondSelfMark;
    private View secondSelfLabel;
    private ImageView secondMedal;
    private View thirdRow;
    private View thirdContainer;
    private ImageView thirdAvatar;
    private TextView thirdNameView;
    private TextView thirdScoreView;
    private View thirdRankBadge;
    private View thirdSelfMark;
    private View thirdSelfLabel;
    private ImageView thirdMedal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zhubo_rank, null);
        rankAdapter = new RoomRankAdapter(getActivity());
        rankListView = new PullToRefreshListView(getActivity());
        // No dividers and a transparent selector, so rows draw without list chrome.
        rankListView.getmListView().setDivider(null);
        rankListView.setSelector(new ColorDrawable(0));
        rankListView.setAdapter(rankAdapter);
        rankPager = (CustomViewPager) rootView.findViewById(R.id.viewPager);
        pageViews = new ArrayList<>();
        // The pager holds only this one list page.
        pageViews.add(rankListView);

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_zhubo_rank_header, null);
        // Three 102dp cards share the width with four equal gaps, each (width - 3*102dp)/4.
        // Example at density 3 on 1080px: (1080 - 918)/4 = 40px after integer division. Only gap1
        // and gap3 are sized here.
        headerView.findViewById(R.id.gap1).getLayoutParams().width = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(102.0F) * 3) / 4;
        headerView.findViewById(R.id.gap3).getLayoutParams().width = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(102.0F) * 3) / 4;

        // The podium header scrolls as the list's first row.
        rankListView.getmListView().addHeaderView(headerView);
        ViewListPagerAdapter rankPagerAdapter = new ViewListPagerAdapter(pageViews);
        rankPager.setAdapter(rankPagerAdapter);
        tipView = (TextView) rootView.findViewById(R.id.tipView);
        // tipView is assigned just above, so the callback receives the real view rather than null.
        ServiceLocator.get(ChargeActionManager.class).queryAction("room_rank_tip", new RankTipCallback(getTipView(this), this));
        bindHeaderViews();
        // dataLoaded is reset for every new view, so a recreated view loads again once it is
        // visible.
        viewCreated = true;
        dataLoaded = false;
        refreshIfVisible();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the base class. If it turns true before onCreateView, the load
        // waits until the view exists; if the view already exists, the load starts now.
        if (getUserVisibleHint()) {
            userVisible = true;
            refreshIfVisible();
        } else {
            userVisible = false;
        }
    }

    private void refreshIfVisible() {
        // Example: a visible hint arriving first with viewCreated false does nothing; onCreateView
        // later sets viewCreated and loads. A later visible hint is then blocked by dataLoaded.
        if (viewCreated && userVisible && !dataLoaded) {
            loadRankData();
        }
    }

    private void bindHeaderViews() {
        emptyView = headerView.findViewById(R.id.emptyTip);
        firstAvatar = (ImageView) headerView.findViewById(R.id.avatar1);
        firstRow = headerView.findViewById(R.id.item1Layout);
        firstNameView = (TextView) headerView.findViewById(R.id.name1);
        firstScoreView = (TextView) headerView.findViewById(R.id.score1);
        firstRankBadge = headerView.findViewById(R.id.badge1);
        firstSelfMark = headerView.findViewById(R.id.mark1);
        firstSelfLabel = headerView.findViewById(R.id.flag1);
        firstContainer = headerView.findViewById(R.id.container1);
        firstMedal = (ImageView) headerView.findViewById(R.id.icon1);
        
        secondAvatar = (ImageView) headerView.findViewById(R.id.avatar2);
        secondRow = headerView.findViewById(R.id.item2Layout);
        secondNameView = (TextView) headerView.findViewById(R.id.name2);
        secondScoreView = (TextView) headerView.findViewById(R.id.score2);
        secondRankBadge = headerView.findViewById(R.id.badge2);
        secondSelfMark = headerView.findViewById(R.id.mark2);
        secondSelfLabel = headerView.findViewById(R.id.flag2);
        secondContainer = headerView.findViewById(R.id.container2);
        secondMedal = (ImageView) headerView.findViewById(R.id.icon2);
        
        thirdAvatar = (ImageView) headerView.findViewById(R.id.avatar3);
        thirdRow = headerView.findViewById(R.id.item3Layout);
        thirdNameView = (TextView) headerView.findViewById(R.id.name3);
        thirdScoreView = (TextView) headerView.findViewById(R.id.score3);
        thirdRankBadge = headerView.findViewById(R.id.badge3);
        thirdSelfMark = headerView.findViewById(R.id.mark3);
        thirdSelfLabel = headerView.findViewById(R.id.mark3b);
        thirdContainer = headerView.findViewById(R.id.container3);
        thirdMedal = (ImageView) headerView.findViewById(R.id.icon3);
        // Medal images are fixed per slot; their visibility is handled in showRankList.
        firstMedal.setImageResource(R.drawable.rank_medal_1);
        secondMedal.setImageResource(R.drawable.rank_medal_2);
        thirdMedal.setImageResource(R.drawable.rank_medal_3);
    }
    
    private void showRankList(List<RankUser> itemList) {
        // getUserInfo must not return null here, since it is dereferenced directly.
        int myUid = ServiceLocator.get(AccountManager.class).getUserInfo().getUid();
        // Every slot is reset to hidden with no click handler, so entries from an earlier call do
        // not linger when the new list is shorter.
        firstRankBadge.setVisibility(View.GONE);
        secondRankBadge.setVisibility(View.GONE);
        thirdRankBadge.setVisibility(View.GONE);
        firstContainer.setVisibility(View.GONE);
        firstMedal.setVisibility(View.GONE);
        secondContainer.setVisibility(View.GONE);
        secondMedal.setVisibility(View.GONE);
        thirdContainer.setVisibility(View.GONE);
        thirdMedal.setVisibility(View.GONE);
        firstSelfLabel.setVisibility(View.GONE);
        firstSelfMark.setVisibility(View.GONE);
        secondSelfLabel.setVisibility(View.GONE);
        secondSelfMark.setVisibility(View.GONE);
        thirdSelfLabel.setVisibility(View.GONE);
        thirdSelfMark.setVisibility(View.GONE);
        firstRow.setOnClickListener(null);
        secondRow.setOnClickListener(null);
        thirdRow.setOnClickListener(null);

        // An empty list shows only the empty tip.
        if (itemList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            if (itemList.size() > 0) {
                firstScoreView.setVisibility(View.VISIBLE);
                firstContainer.setVisibility(View.VISIBLE);
                // Removes from the caller's list: each filled slot consumes the head entry, so
                // after a call with five items the list keeps the last two. Example: two items
                // fill the first and second slots and leave the third hidden.
                final RankUser item = itemList.remove(0);
                String realName = ServiceLocator.get(ContactService.class).getDisplayName(item.getUid(), item.getNickName());
                firstNameView.setText(realName);
                ImageLoadHelper.displayThumbnail(item.getHeadImgUrl(), firstAvatar, R.drawable.ic_default_avatar);
                // The current user's own entry gets the self label and mark and no click listener;
                // any other entry opens a card through ZhuboCardClickListener.
                if (myUid == item.getUid()) {
                    firstSelfLabel.setVisibility(View.VISIBLE);
                    firstSelfMark.setVisibility(View.VISIBLE);
                } else {
                    firstSelfLabel.setVisibility(View.GONE);
                    firstSelfMark.setVisibility(View.GONE);
                    firstRow.setOnClickListener(new ZhuboCardClickListener(RoomRankFragment.this, item));
                }
                // The score shows the entry's diamond count.
                firstScoreView.setText("" + item.getDiamond());
            }
            if (itemList.size() > 0) {
                secondScoreView.setVisibility(View.VISIBLE);
                secondContainer.setVisibility(View.VISIBLE);
                final RankUser item = itemList.remove(0);
                String realName = ServiceLocator.get(ContactService.class).getDisplayName(item.getUid(), item.getNickName());
                secondNameView.setText(realName);
                ImageLoadHelper.displayThumbnail(item.getHeadImgUrl(), secondAvatar, R.drawable.ic_default_avatar);
                secondScoreView.setText("" + item.getDiamond());
                if (myUid == item.getUid()) {
                    secondSelfLabel.setVisibility(View.VISIBLE);
                    secondSelfMark.setVisibility(View.VISIBLE);
                } else {
                    secondSelfLabel.setVisibility(View.GONE);
                    secondSelfMark.setVisibility(View.GONE);
                    secondRow.setOnClickListener(new ZhuboCardClickListener(RoomRankFragment.this, item));
                }
            }

            if (itemList.size() > 0) {
                thirdScoreView.setVisibility(View.VISIBLE);
                thirdContainer.setVisibility(View.VISIBLE);
                final RankUser item = itemList.remove(0);
                String realName = ServiceLocator.get(ContactService.class).getDisplayName(item.getUid(), item.getNickName());
                thirdNameView.setText(realName);
                ImageLoadHelper.displayThumbnail(item.getHeadImgUrl(), thirdAvatar, R.drawable.ic_default_avatar);
                thirdScoreView.setText("" + item.getDiamond());
                if (myUid == item.getUid()) {
                    thirdSelfLabel.setVisibility(View.VISIBLE);
                    thirdSelfMark.setVisibility(View.VISIBLE);
                } else {
                    thirdSelfLabel.setVisibility(View.GONE);
                    thirdSelfMark.setVisibility(View.GONE);
                    thirdRow.setOnClickListener(new ZhuboCardClickListener(RoomRankFragment.this, item));
                }
            }
        }
    }

    private void loadRankData() {
        // Only pull-to-refresh is enabled. triggerRefresh starts it through the listener set just
        // above, and dataLoaded is set at once, not when the result arrives.
        rankListView.setCanLoadMore(false);
        rankListView.setCanRefresh(true);
        rankListView.setOnRefreshListener(new RoomRankRefreshListener(RoomRankFragment.this));
        rankListView.triggerRefresh();
        dataLoaded = true;
    }

    public static TextView getTipView(RoomRankFragment fragment) {
        return fragment.tipView;
    }

    /**
     * Takes a raw List and hands it to showRankList, which removes up to three entries from it.
     */
    public static void showRankListOf(RoomRankFragment fragment, List list) {
        fragment.showRankList(list);
    }

    public static RoomRankAdapter getRankAdapter(RoomRankFragment fragment) {
        return fragment.rankAdapter;
    }

    public static PullToRefreshListView getRankListView(RoomRankFragment fragment) {
        return fragment.rankListView;
    }
}
