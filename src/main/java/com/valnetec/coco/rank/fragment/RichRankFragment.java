/*
 * Shows the rich ranking as a PullToRefreshListView inside a CustomViewPager, topped by a header
 * with three podium slots and the current user's rank. As in the intimacy tab, loadIfReady starts
 * the first refresh once the view exists and the fragment is visible. RichRankRefreshListener is
 * given this fragment, and showRanks is the static entry that forwards a list to renderRanks.
 * renderRanks fills the header by removing up to three items from the front of that list. The
 * adapter, list, empty view and header top are exposed through static getters.
 */
package com.valnetec.coco.rank.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserManager;
import unnamed.DensityUtil;
import unnamed.ImageLoadHelper;
import unnamed.RankUser;
import unnamed.RichRankAdapter;
import unnamed.RichRankFirstClickListener;
import unnamed.RichRankRefreshListener;
import unnamed.RichRankSecondClickListener;
import unnamed.RichRankThirdClickListener;
import unnamed.ServiceLocator;
import unnamed.ContactService;
import unnamed.ViewListPagerAdapter;

public class RichRankFragment extends BaseFragment {

    private PullToRefreshListView listView;
    private RichRankAdapter adapter;
    private CustomViewPager viewPager;
    private List<View> pages;

    /**
     * Inflated anew in each onCreateView; bindHeaderViews caches its children in the fields below.
     */
    private View headerView;
    private View headerTop;
    // 无上榜的提示
    private View noRankHint;

    /**
     * Each podium slot has the same set of views: avatar, crown, click area, name, score, rank
     * badge, self mark with its background, row, and rank icon. The row is typed as View, but
     * renderRanks casts it to ImageView, so the layout element has to be an ImageView.
     */
    private ImageView firstAvatar, firstCrown;
    private View firstClickArea;
    private TextView firstName, firstScore;
    private View firstRankBadge, firstSelfMark, firstSelfBadge;
    private View firstRow;
    private ImageView firstRankIcon;

    private ImageView secondAvatar, secondCrown;
    private View secondClickArea;
    private TextView secondName, secondScore;
    private View secondRankBadge, secondSelfMark, secondSelfBadge;
    private View secondRow;
    private ImageView secondRankIcon;

    private ImageView thirdAvatar, thirdCrown;
    private View thirdClickArea;
    private TextView thirdName, thirdScore;
    private View thirdRankBadge, thirdSelfMark, thirdSelfBadge;
    private View thirdRow;
    private ImageView thirdRankIcon;

    private View selfRow;
    private ImageView selfAvatar;
    private TextView selfRankText;

    /**
     * Shown only when the list handed to renderRanks holds four or more entries.
     */
    private View restRow;

    private boolean viewCreated;
    private boolean visibleToUser;
    private boolean dataLoaded;

    private View emptyView;

    public static PullToRefreshListView getListView(RichRankFragment fragment) {
        return fragment.listView;
    }

    /**
     * Takes a raw List, while renderRanks expects RankUser elements; any other element type fails
     * with a ClassCastException when it is read. The caller's list is changed: up to three entries
     * are removed from its front.
     */
    public static void showRanks(RichRankFragment fragment, List list) {
        fragment.renderRanks(list);
    }

    public static RichRankAdapter getAdapter(RichRankFragment fragment) {
        return fragment.adapter;
    }

    public static View getEmptyView(RichRankFragment fragment) {
        return fragment.emptyView;
    }

    public static View getHeaderTop(RichRankFragment fragment) {
        return fragment.headerTop;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_view_pager, null);
        emptyView = view.findViewById(R.id.no_data);

        adapter = new RichRankAdapter(getActivity(), true, R.drawable.icon_diamond,
                new int[]{R.drawable.icon_baoxiang_01, R.drawable.icon_baoxiang_02, R.drawable.icon_baoxiang_03});
        listView = new PullToRefreshListView(getActivity());
        listView.setDivider(null);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setAdapter(adapter);

        viewPager = (CustomViewPager) view.findViewById(R.id.pager);
        pages = new ArrayList<View>();
        pages.add(listView);

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.ranklist_header, null);
        // The first and third layouts each get a quarter of the width left after three 102dp
        // columns. For example, on a 1080px screen at density 3: 1080 - 306*3 = 162, and 162/4 =
        // 40 px after integer division. On a screen narrower than 306dp the result is negative.
        headerView.findViewById(R.id.first_layout).getLayoutParams().width = (DensityUtil.getScreenWidth() - DensityUtil.dpToPx(102.0F) * 3) / 4;
        headerView.findViewById(R.id.third_layout).getLayoutParams().width = (DensityUtil.getScreenWidth() - DensityUtil.dpToPx(102.0F) * 3) / 4;
        listView.addHeaderView(headerView);
        // The local ViewListPagerAdapter shadows the field, which keeps the RichRankAdapter
        // returned by getAdapter.
        ViewListPagerAdapter adapter = new ViewListPagerAdapter(pages);
        viewPager.setAdapter(adapter);

        // Has to run after headerView is inflated; renderRanks depends on every field it fills.
        bindHeaderViews();

        viewCreated = true;
        // A new list view needs its refresh listener and first load again.
        dataLoaded = false;
        loadIfReady();
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same gating as in the intimacy tab: a hint that arrives before onCreateView only records
        // visibility.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            loadIfReady();
        } else {
            visibleToUser = false;
        }
    }


    private void loadIfReady() {
        if (viewCreated && visibleToUser && !dataLoaded) {
            setupRefresh();
        }
    }

    /**
     * 绑定三个头像以及自己的view
     */
    private void bindHeaderViews() {

        // Every id must exist in ranklist_header with a matching view type. A missing id leaves
        // its field null, and a wrong type throws at the cast, either of which breaks renderRanks.
        headerTop = headerView.findViewById(R.id.header);
        noRankHint = headerView.findViewById(R.id.no_rank_hint);

        //第一名
        firstAvatar = (ImageView) headerView.findViewById(R.id.first_avatar);
        firstCrown = (ImageView) headerView.findViewById(R.id.first_crown);
        firstClickArea = headerView.findViewById(R.id.first_gifter);
        firstName = (TextView) headerView.findViewById(R.id.first_nickname);
        firstScore = (TextView) headerView.findViewById(R.id.first_coins);
        firstRankBadge = headerView.findViewById(R.id.first_rank_number);
        firstSelfMark = headerView.findViewById(R.id.first_self_mark);
        firstSelfBadge = headerView.findViewById(R.id.first_self_mark_bg);
        firstRow = headerView.findViewById(R.id.first_row);
        firstRankIcon = (ImageView) headerView.findViewById(R.id.first_rank_icon);
        //第二名
        secondAvatar = (ImageView) headerView.findViewById(R.id.second_avatar);
        secondCrown = (ImageView) headerView.findViewById(R.id.second_crown);
        secondClickArea = headerView.findViewById(R.id.second_gifter);
        secondName = (TextView) headerView.findViewById(R.id.second_nickname);
        secondScore = (TextView) headerView.findViewById(R.id.second_coins);
        secondRankBadge = headerView.findViewById(R.id.second_rank_number);
        secondSelfMark = headerView.findViewById(R.id.second_self_mark);
        secondSelfBadge = headerView.findViewById(R.id.second_self_mark_bg);
        secondRow = headerView.findViewById(R.id.second_row);
        secondRankIcon = (ImageView) headerView.findViewById(R.id.second_rank_icon);
        //第三名
        thirdAvatar = (ImageView) headerView.findViewById(R.id.third_avatar);
        thirdCrown = (ImageView) headerView.findViewById(R.id.third_crown);
        thirdClickArea = headerView.findViewById(R.id.third_gifter);
        thirdName = (TextView) headerView.findViewById(R.id.third_nickname);
        thirdScore = (TextView) headerView.findViewById(R.id.third_coins);
        thirdRankBadge = headerView.findViewById(R.id.third_rank_number);
        thirdSelfMark = headerView.findViewById(R.id.third_self_mark);
        thirdSelfBadge = headerView.findViewById(R.id.third_self_mark_bg);
        thirdRow = headerView.findViewById(R.id.third_row);
        thirdRankIcon = (ImageView) headerView.findViewById(R.id.third_rank_icon);
        //自己
        selfRow = headerView.findViewById(R.id.self_row);
        selfAvatar = (ImageView) headerView.findViewById(R.id.self_avatar);
        selfRankText = (TextView) headerView.findViewById(R.id.self_rank);


        restRow = headerView.findViewById(R.id.rest_row);

        // These default icons are overwritten per entry by setRankIcons when the entry's rank is
        // between 1 and 3.
        firstRankIcon.setImageResource(R.drawable.rank_no1);
        secondRankIcon.setImageResource(R.drawable.rank_no2);
        thirdRankIcon.setImageResource(R.drawable.rank_no3);
    }

    /**
     * 渲染排行榜排名
     */
    private void renderRanks(List<RankUser> rankItems) {

        // Needs a current user, because its uid is read directly. The uid decides, for each podium
        // entry, between showing the self mark and attaching a click listener.
        int myId = ServiceLocator.getService(UserManager.class).getCurrentUser().getUid();

        // Everything is hidden and the listeners cleared first, so a render with fewer entries
        // does not leave the previous render's slots visible or clickable. For example, after
        // three entries and then one, the second and third rows stay GONE. The rank badges are
        // hidden here and not shown again by this method.
        firstRankBadge.setVisibility(View.GONE);
        secondRankBadge.setVisibility(View.GONE);
        thirdRankBadge.setVisibility(View.GONE);

        firstRow.setVisibility(View.GONE);
        firstRankIcon.setVisibility(View.GONE);
        secondRow.setVisibility(View.GONE);
        secondRankIcon.setVisibility(View.GONE);
        thirdRow.setVisibility(View.GONE);
        thirdRankIcon.setVisibility(View.GONE);

        firstSelfBadge.setVisibility(View.GONE);
        firstSelfMark.setVisibility(View.GONE);
        secondSelfBadge.setVisibility(View.GONE);
        secondSelfMark.setVisibility(View.GONE);
        thirdSelfBadge.setVisibility(View.GONE);
        thirdSelfMark.setVisibility(View.GONE);

        firstClickArea.setOnClickListener(null);
        secondClickArea.setOnClickListener(null);
        thirdClickArea.setOnClickListener(null);

        // The size is checked before any removal: 3 entries hide restRow, and 4 show it.
        if (rankItems.size() < 4) {
            restRow.setVisibility(View.GONE);
        } else {
            restRow.setVisibility(View.VISIBLE);
        }

        // 自己是否上榜的内容渲染
        if(rankItems.size() == 0){
            noRankHint.setVisibility(View.VISIBLE);
        } else {
            noRankHint.setVisibility(View.GONE);
            ImageLoadHelper.displayImage(ServiceLocator.getService(UserManager.class).getCurrentUser()
                    .getHeadImgUrl(), selfAvatar, R.drawable.default_avatar);

            // The user's own rank is read from the first entry before that entry is removed. A
            // value of 0 shows "100+"; otherwise the number is shown, so 7 gives "我目前排名：7".
            if (rankItems.get(0).getMyRank() == 0) {
                selfRankText.setText("我目前排名：100+");
            } else {
                selfRankText.setText("我目前排名：" + rankItems.get(0).getMyRank());
            }

            // Each slot takes the current head of the list with remove(0), so the next check sees
            // a shorter list. With two entries the third check finds size 0, and that slot stays
            // hidden.
            if (rankItems.size() > 0) {
                firstScore.setVisibility(View.VISIBLE);

                firstRow.setVisibility(View.VISIBLE);
                firstRankIcon.setVisibility(View.VISIBLE);
                RankUser rankItem = rankItems.remove(0);

                String usernameV = "";
                // The shown name comes from ContactService, which is given both the uid and the
                // entry's nickname.
                usernameV = ServiceLocator.getService(ContactService.class).getDisplayName(rankItem.getUid(), rankItem.getNickName());
                firstName.setText(usernameV);
                ImageLoadHelper.displayImage(rankItem.getHeadImgUrl(), firstAvatar, R.drawable.default_avatar);
                // The concatenation builds a string, so the text overload of setText is used and
                // not setText(int), which expects a resource id.
                firstScore.setText("" + rankItem.getDiamond() );

                // The user's own entry gets the self badge and no click listener. Any other entry
                // gets a listener holding this fragment and the entry.
                if (myId == rankItem.getUid()) {
                    firstSelfBadge.setVisibility(View.VISIBLE);
                    firstSelfMark.setVisibility(View.VISIBLE);
                } else {
                    firstSelfBadge.setVisibility(View.GONE);
                    firstSelfMark.setVisibility(View.GONE);
                    firstClickArea.setOnClickListener(new RichRankFirstClickListener(this, rankItem));
                }
                // The medal images follow the entry's own rank, not the slot position. The row is
                // cast to ImageView to receive the badge background.
                setRankIcons(rankItem.getRank(), firstCrown, firstRankIcon, (ImageView) firstRow);
            }

            if (rankItems.size() > 0) {
                secondScore.setVisibility(View.VISIBLE);
                secondRow.setVisibility(View.VISIBLE);
                secondRankIcon.setVisibility(View.VISIBLE);
                RankUser rankItem = rankItems.remove(0);

                String usernameV = "";
                usernameV = ServiceLocator.getService(ContactService.class).getDisplayName(rankItem.getUid(), rankItem.getNickName());
                secondName.setText(usernameV);
                ImageLoadHelper.displayImage(rankItem.getHeadImgUrl(), secondAvatar, R.drawable.default_avatar);
                secondScore.setText("" + rankItem.getDiamond());

                if (myId == rankItem.getUid()) {
                    secondSelfBadge.setVisibility(View.VISIBLE);
                    secondSelfMark.setVisibility(View.VISIBLE);
                } else {
                    secondSelfBadge.setVisibility(View.GONE);
                    secondSelfMark.setVisibility(View.GONE);
                    secondClickArea.setOnClickListener(new RichRankSecondClickListener(this, rankItem));
                }
                // Same as the first slot: a rank outside 1 to 3 leaves these images unchanged.
                setRankIcons(rankItem.getRank(), secondCrown, secondRankIcon, (ImageView) secondRow);
            }

            if (rankItems.size() > 0) {
                thirdScore.setVisibility(View.VISIBLE);
                thirdRow.setVisibility(View.VISIBLE);
                thirdRankIcon.setVisibility(View.VISIBLE);
                RankUser rankItem = rankItems.remove(0);

                String usernameV = "";
                usernameV = ServiceLocator.getService(ContactService.class).getDisplayName(rankItem.getUid(), rankItem.getNickName());
                thirdName.setText(usernameV);
                ImageLoadHelper.displayImage(rankItem.getHeadImgUrl(), thirdAvatar, R.drawable.default_avatar);
                thirdScore.setText("" + rankItem.getDiamond());

                if(myId == rankItem.getUid()){
                    thirdSelfBadge.setVisibility(View.VISIBLE);
                    thirdSelfMark.setVisibility(View.VISIBLE);
                }else{
                    thirdSelfBadge.setVisibility(View.GONE);
                    thirdSelfMark.setVisibility(View.GONE);

                    thirdClickArea.setOnClickListener(new RichRankThirdClickListener(this, rankItem));
                }
                // The third slot is the last one filled; any entries still in the list are left
                // there for the caller.
                setRankIcons(rankItem.getRank(), thirdCrown, thirdRankIcon, (ImageView) thirdRow);
            }
        }

    }

    /**
     * 设置金冠银冠排名
     */
    private void setRankIcons(int position, ImageView crownIcon,
                              ImageView noIcon, ImageView rankBadgeIcon){
        // Only ranks 1, 2 and 3 change the images. Any other value, such as 0 or 4, leaves the
        // crown, icon and badge as they were, for example the defaults set in bindHeaderViews.
        if (position == 1) {
            crownIcon.setImageResource(R.drawable.crown_gold);
            noIcon.setImageResource(R.drawable.rank_no1);
            rankBadgeIcon.setImageResource(R.drawable.round_rect_rank_badge_gold);
        } else if (position == 2) {
            crownIcon.setImageResource(R.drawable.crown_silver);
            noIcon.setImageResource(R.drawable.rank_no2);
            rankBadgeIcon.setImageResource(R.drawable.round_rect_rank_badge_silver);
        } else if (position == 3) {
            crownIcon.setImageResource(R.drawable.crown_cupro);
            noIcon.setImageResource(R.drawable.rank_no3);
            rankBadgeIcon.setImageResource(R.drawable.round_rect_rank_badge_cupro);
        }
    }

    /**
     * Load-more is disabled and pull-to-refresh enabled. The listener is set before startRefresh
     * so that the triggered refresh reaches RichRankRefreshListener, and dataLoaded then blocks a
     * second start for this view.
     */
    private void setupRefresh() {
        listView.setCanLoadMore(false);
        listView.setCanRefresh(true);
        listView.setOnRefreshListener(new RichRankRefreshListener(this));

        listView.startRefresh();
        dataLoaded = true;
    }
}
