package com.valnetec.coco.voice.fragment;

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

import unnamed.ImageLoader;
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

/**
 * A ranking page that loads its data only once, and only after the view exists and the page is
 * visible to the user. Its header shows the top three entries.
 */
public class RoomRankFragment extends BaseFragment {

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
        View rootView = inflater.inflate(2130903430, null);
        rankAdapter = new RoomRankAdapter(getActivity());
        rankListView = new PullToRefreshListView(getActivity());
        rankListView.getmListView().setDivider(null);
        rankListView.setSelector(new ColorDrawable(0));
        rankListView.setAdapter(rankAdapter);
        rankPager = (CustomViewPager) rootView.findViewById(2131494158);
        pageViews = new ArrayList<>();
        pageViews.add(rankListView);

        headerView = LayoutInflater.from(getActivity()).inflate(2130903709, null);
        // Two spacer views share the width that is left after three 102dp columns, each getting a
        // quarter of it. For example, 1080px minus 918px (at 3x density) leaves 162px, so each
        // spacer gets 40px.
        headerView.findViewById(2131495131).getLayoutParams().width = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(102.0F) * 3) / 4;
        headerView.findViewById(2131495143).getLayoutParams().width = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(102.0F) * 3) / 4;

        // The header has to be attached before bindHeaderViews and before any refresh, because
        // showRankList writes into header views.
        rankListView.getmListView().addHeaderView(headerView);
        ViewListPagerAdapter rankPagerAdapter = new ViewListPagerAdapter(pageViews);
        rankPager.setAdapter(rankPagerAdapter);
        tipView = (TextView) rootView.findViewById(2131494157);
        ServiceLocator.get(ChargeActionManager.class).queryAction("room_rank_tip", new RankTipCallback(getTipView(this), this));
        bindHeaderViews();
        // The flag is set before refreshIfVisible so that a page which became visible earlier
        // loads now.
        viewCreated = true;
        refreshIfVisible();
        return rootView;
    }

    /**
     * This method can run before onCreateView, and in that case refreshIfVisible waits until
     * viewCreated is true.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            refreshIfVisible();
        } else {
            userVisible = false;
        }
    }

    /**
     * All three conditions must hold. dataLoaded keeps a later call from starting a second
     * refresh, and after the first load only a pull-to-refresh updates the data.
     */
    private void refreshIfVisible() {
        if (viewCreated && userVisible && !dataLoaded) {
            loadRankData();
        }
    }

    private void bindHeaderViews() {
        emptyView = headerView.findViewById(2131495289);
        firstAvatar = (ImageView) headerView.findViewById(2131495135);
        firstRow = headerView.findViewById(2131495132);
        firstNameView = (TextView) headerView.findViewById(2131495138);
        firstScoreView = (TextView) headerView.findViewById(2131495140);
        firstRankBadge = headerView.findViewById(2131495141);
        firstSelfMark = headerView.findViewById(2131495134);
        firstSelfLabel = headerView.findViewById(2131495136);
        firstContainer = headerView.findViewById(2131495285);
        firstMedal = (ImageView) headerView.findViewById(2131495286);
        
        secondAvatar = (ImageView) headerView.findViewById(2131495123);
        secondRow = headerView.findViewById(2131495120);
        secondNameView = (TextView) headerView.findViewById(2131495126);
        secondScoreView = (TextView) headerView.findViewById(2131495128);
        secondRankBadge = headerView.findViewById(2131495129);
        secondSelfMark = headerView.findViewById(2131495122);
        secondSelfLabel = headerView.findViewById(2131495124);
        secondContainer = headerView.findViewById(2131495283);
        secondMedal = (ImageView) headerView.findViewById(2131495284);
        
        thirdAvatar = (ImageView) headerView.findViewById(2131495147);
        thirdRow = headerView.findViewById(2131495144);
        thirdNameView = (TextView) headerView.findViewById(2131495150);
        thirdScoreView = (TextView) headerView.findViewById(2131495152);
        thirdRankBadge = headerView.findViewById(2131495153);
        thirdSelfMark = headerView.findViewById(2131495146);
        thirdSelfLabel = headerView.findViewById(2131495148);
        thirdContainer = headerView.findViewById(2131495287);
        thirdMedal = (ImageView) headerView.findViewById(2131495288);
        firstMedal.setImageResource(2130838777);
        secondMedal.setImageResource(2130838778);
        thirdMedal.setImageResource(2130838779);
    }
    
    /**
     * This method removes up to three items from the front of the list it is given, so it mutates
     * that list and leaves only the entries ranked 4th and beyond. Every top-three view is reset
     * first, so slots with no item stay hidden. A self entry gets the self markers and no click
     * listener.
     */
    private void showRankList(List<RankUser> itemList) {
        int myUid = ServiceLocator.get(AccountManager.class).getUserInfo().getUid();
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

        if (itemList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            if (itemList.size() > 0) {
                firstScoreView.setVisibility(View.VISIBLE);
                firstContainer.setVisibility(View.VISIBLE);
                // Score views are made visible here, but they are not hidden again in the reset
                // above. A slot that becomes empty after a later refresh can therefore keep its
                // score view visible.
                final RankUser item = itemList.remove(0);
                String realName = ServiceLocator.get(ContactService.class).getDisplayName(item.getUid(), item.getNickName());
                firstNameView.setText(realName);
                ImageLoader.loadAvatar(item.getHeadImgUrl(), firstAvatar, 2130838044);
                if (myUid == item.getUid()) {
                    firstSelfLabel.setVisibility(View.VISIBLE);
                    firstSelfMark.setVisibility(View.VISIBLE);
                } else {
                    firstSelfLabel.setVisibility(View.GONE);
                    firstSelfMark.setVisibility(View.GONE);
                    firstRow.setOnClickListener(new ZhuboCardClickListener(RoomRankFragment.this, item));
                }
                firstScoreView.setText("" + item.getDiamond());
            }
            if (itemList.size() > 0) {
                secondScoreView.setVisibility(View.VISIBLE);
                secondContainer.setVisibility(View.VISIBLE);
                final RankUser item = itemList.remove(0);
                String realName = ServiceLocator.get(ContactService.class).getDisplayName(item.getUid(), item.getNickName());
                secondNameView.setText(realName);
                ImageLoader.loadAvatar(item.getHeadImgUrl(), secondAvatar, 2130838044);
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
                ImageLoader.loadAvatar(item.getHeadImgUrl(), thirdAvatar, 2130838044);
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

    /**
     * Pull-to-refresh is enabled and load-more is disabled. startRefresh fires the listener, and
     * dataLoaded is set right after, without waiting for the result.
     */
    private void loadRankData() {
        rankListView.setCanLoadMore(false);
        rankListView.setCanRefresh(true);
        rankListView.setOnRefreshListener(new RoomRankRefreshListener(RoomRankFragment.this));
        rankListView.triggerRefresh();
        dataLoaded = true;
    }

    public static TextView getTipView(RoomRankFragment fragment) {
        return fragment.tipView;
    }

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
