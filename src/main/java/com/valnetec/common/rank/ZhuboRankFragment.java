/*
 * Shows the in-room anchor ranking as a pull-to-refresh list in a one-page pager, with a header
 * that features the first three entries. onCreateView builds the list with a "zhubo_rank" adapter,
 * requests the "rank_tip" config, looks up the has-anchor and no-anchor views, binds the header
 * slots and starts a refresh right away. Callback classes reach the tip text, the adapter, the
 * list, the anchor views, the position and the top-three rendering through the public static
 * accessors. showTopThree removes the entries it renders from the front of the list it is given.
 */
package com.valnetec.common.rank;

import unnamed.ServiceLocator2;
import unnamed.ChargeActionManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.RoomRankAdapter;
import unnamed.ViewListPagerAdapter;
import unnamed.ZhuboNoticeResultCallback;
import unnamed.ZhuboRankOpenClickListener;
import unnamed.RankZhuboClickListener;
import unnamed.RankZhuboCardClickListener;
import unnamed.RankRefreshCallback;
import unnamed.ImageLoadHelper;
import unnamed.UserManager;
import unnamed.AnchorService;
import unnamed.ContactService;
import unnamed.ServiceLocator;
import unnamed.RankUser;
import unnamed.DensityUtil;

/**
 * 房间内，主播排行榜
 */
public class ZhuboRankFragment extends BaseFragment {
    private PullToRefreshListView listView;
    private RoomRankAdapter adapter;
    private TextView tipText;
    private CustomViewPager viewPager;
    private List<View> pageViews;
    /**
     * These are looked up in onCreateView and are only used here through the getHasAnchorView and
     * getNoAnchorView accessors.
     */
    private View noAnchorView;
    private View hasAnchorView;
    /**
     * Written by setPosition and read through getPosition; nothing else in this class uses it.
     */
    private int position;
    private View headerView;
    private View noNumberOneView;
    private ImageView oneHeadView;
    private View oneView;
    private TextView oneNameText;
    /**
     * The relation text fields show each featured entry's diamond count inside the relation view.
     */
    private TextView oneRelationText;
    private View oneRelationView;
    private View oneLocMaskView;
    private View oneLocView;
    private View oneSeqView;
    private ImageView onePicView;
    private TextView oneLevelText;
    private ImageView twoHeadView;
    private View twoView;
    private TextView twoNameText;
    private TextView twoRelationText;
    private View twoRelationView;
    private View twoLocMaskView;
    private View twoLocView;
    private View twoSeqView;
    private ImageView twoPicView;
    private TextView twoLevelText;
    private ImageView threeHeadView;
    private View threeView;
    private TextView threeNameText;
    private TextView threeRelationText;
    private View threeRelationView;
    private View threeLocMaskView;
    private View threeLocView;
    private View threeSeqView;
    private ImageView threePicView;
    private TextView threeLevelText;

    public static TextView getTipText(ZhuboRankFragment fragment) {
        return fragment.tipText;
    }

    /**
     * The raw List goes to showTopThree, which expects RankUser elements and removes up to three
     * of them.
     */
    public static void updateTopThree(ZhuboRankFragment fragment, List list) {
        fragment.showTopThree(list);
    }

    /**
     * Like the other accessors, these return the fields as they are, so the views are null until
     * onCreateView has run.
     */
    public static int getPosition(ZhuboRankFragment fragment) {
        return fragment.position;
    }

    public static View getHasAnchorView(ZhuboRankFragment fragment) {
        return fragment.hasAnchorView;
    }

    public static View getNoAnchorView(ZhuboRankFragment fragment) {
        return fragment.noAnchorView;
    }

    public static RoomRankAdapter getAdapter(ZhuboRankFragment fragment) {
        return fragment.adapter;
    }

    public static PullToRefreshListView getListView(ZhuboRankFragment fragment) {
        return fragment.listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anchor_rank, null);
        adapter = new RoomRankAdapter(getActivity());
        // The adapter is given the "zhubo_rank" rank type; the adapter class is otherwise the same
        // one the room ranking uses.
        adapter.setRankType("zhubo_rank");
        listView = new PullToRefreshListView(getActivity());
        listView.setDivider(null);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setAdapter(adapter);
        viewPager = (CustomViewPager) view.findViewById(R.id.anchor_view_pager);
        pageViews = new ArrayList<View>();
        pageViews.add(listView);
        headerView = (LayoutInflater.from(getActivity())).inflate(R.layout.rank_header, null);
        // The spacers split what is left of the screen after three 102 dp slots into four gaps
        // using integer division; e.g. a 720 px screen where 102 dp is 204 px gives (720 - 612) /
        // 4 = 27 px.
        headerView.findViewById(R.id.two_to_one).getLayoutParams().width = (DensityUtil.getScreenWidth() - DensityUtil.dpToPx(102.0F) * 3) / 4;
        headerView.findViewById(R.id.one_to_three).getLayoutParams().width = (DensityUtil.getScreenWidth() - DensityUtil.dpToPx(102.0F) * 3) / 4;
        listView.addHeaderView(headerView);
        ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        tipText = (TextView) view.findViewById(R.id.tip);
        // The callback gets this fragment; tipText is assigned just before, so it is ready for
        // getTipText.
        ServiceLocator2.get(ChargeActionManager.class).getCommonConfig("rank_tip", new ZhuboNoticeResultCallback(this,this));
        hasAnchorView = view.findViewById(R.id.has_anchor);
        noAnchorView = view.findViewById(R.id.no_anchor);
        bindHeaderViews();
       // A refresh starts every time the view is created, with no check of visibility or of
       // earlier refreshes.
       startRefresh();
        return view;
    }

    /**
     * Each lookup casts by id, so the casts must match the rank_header layout. No picture images
     * are set here, and the relation text views come from the *_relation_txt ids.
     */
    private void bindHeaderViews() {
        noNumberOneView = headerView.findViewById(R.id.no_number1);
        oneHeadView = (ImageView) headerView.findViewById(R.id.number_one_head);
        oneView = headerView.findViewById(R.id.number_one);
        oneNameText = (TextView) headerView.findViewById(R.id.number_one_name);
        oneRelationText = (TextView) headerView.findViewById(R.id.number_one_relation_txt);
        oneRelationView = headerView.findViewById(R.id.number_one_relation);
        oneLocMaskView = headerView.findViewById(R.id.number_one_loc_mask);
        oneLocView = headerView.findViewById(R.id.number_one_loc);
        oneSeqView = headerView.findViewById(R.id.number_one_seq);
        onePicView = (ImageView) headerView.findViewById(R.id.number_one_pic);
        oneLevelText = (TextView) headerView.findViewById(R.id.number_one_level);
        twoHeadView = (ImageView) headerView.findViewById(R.id.number_two_head);
        twoView = headerView.findViewById(R.id.number_two);
        twoNameText = (TextView) headerView.findViewById(R.id.number_two_name);
        twoRelationText = (TextView) headerView.findViewById(R.id.number_two_relation_txt);
        twoRelationView = headerView.findViewById(R.id.number_two_relation);
        twoLocMaskView = headerView.findViewById(R.id.number_two_loc_mask);
        twoLocView = headerView.findViewById(R.id.number_two_loc);
        twoSeqView = headerView.findViewById(R.id.number_two_seq);
        twoPicView = (ImageView) headerView.findViewById(R.id.number_two_pic);
        twoLevelText = (TextView) headerView.findViewById(R.id.number_two_level);
        threeHeadView = (ImageView) headerView.findViewById(R.id.number_three_head);
        threeView = headerView.findViewById(R.id.number_three);
        threeNameText = (TextView) headerView.findViewById(R.id.number_three_name);
        threeRelationText = (TextView) headerView.findViewById(R.id.number_three_relation_txt);
        threeRelationView = headerView.findViewById(R.id.number_three_relation);
        threeLocMaskView = headerView.findViewById(R.id.number_three_loc_mask);
        threeLocView = headerView.findViewById(R.id.number_three_loc);
        threeSeqView = headerView.findViewById(R.id.number_three_seq);
        threePicView = (ImageView) headerView.findViewById(R.id.number_three_pic);
        threeLevelText = (TextView) headerView.findViewById(R.id.number_three_level);
    }

    /**
     * Before filling, relation views, badges, pictures, location markers and listeners are reset.
     * Names and levels are then overwritten only for slots that receive an entry. Each size check
     * takes the next entry with remove(0): with four entries the slots get entries 0, 1 and 2, and
     * one entry is left in the caller's list.
     */
    private void showTopThree(List<RankUser> res) {
        // The current user's uid identifies the user's own slot; getCurrentUser() must return a
        // user or this throws.
        int uid = ServiceLocator.get(UserManager.class).getCurrentUser().getUid();
        oneRelationView.setVisibility(View.GONE);
        twoRelationView.setVisibility(View.GONE);
        threeRelationView.setVisibility(View.GONE);
        oneSeqView.setVisibility(View.GONE);
        onePicView.setVisibility(View.GONE);
        twoSeqView.setVisibility(View.GONE);
        twoPicView.setVisibility(View.GONE);
        threeSeqView.setVisibility(View.GONE);
        threePicView.setVisibility(View.GONE);
        oneLocView.setVisibility(View.GONE);
        oneLocMaskView.setVisibility(View.GONE);

        twoLocView.setVisibility(View.GONE);
        twoLocMaskView.setVisibility(View.GONE);
        threeLocView.setVisibility(View.GONE);
        threeLocMaskView.setVisibility(View.GONE);
        oneView.setOnClickListener(null);
        twoView.setOnClickListener(null);
        threeView.setOnClickListener(null);
        // res must not be null. For an empty list, only the no-first-place placeholder is shown
        // over the reset slots.
        if (res.size() == 0) {
            noNumberOneView.setVisibility(View.VISIBLE);
        } else {
            noNumberOneView.setVisibility(View.GONE);
            if (res.size() > 0) {
                // Here the relation view is shown and carries the diamond count, where the room
                // ranking uses a separate diamond text.
                oneRelationView.setVisibility(View.VISIBLE);
                oneSeqView.setVisibility(View.VISIBLE);
                oneLevelText.setVisibility(View.VISIBLE);
                // Removing the entry changes the caller's list, so the next check sees the
                // following entry at index 0.
                final RankUser user1 = res.remove(0);
                // The name shown comes from ContactService, given the entry's uid and nickname.
                String disPlayUserName = ServiceLocator.get(ContactService.class).getDisplayName(user1.getUid(), user1.getNickName());
                oneNameText.setText(disPlayUserName);
                ImageLoadHelper.displayThumbnail(user1.getHeadImgUrl(), oneHeadView, R.drawable.head_unkonw_r);
                oneRelationText.setText(user1.getDiamond()+ "");
                oneLevelText.setText(user1.getLevel() + "");
                // On the current user's own slot, the location marker and mask are shown and the
                // slot stays unclickable; any other user's slot gets ZhuboRankOpenClickListener
                // holding that entry.
                if (uid == user1.getUid()) {
                    oneLocView.setVisibility(View.VISIBLE);
                    oneLocMaskView.setVisibility(View.VISIBLE);
                } else {
                    oneLocView.setVisibility(View.GONE);
                    oneLocMaskView.setVisibility(View.GONE);
                    oneView.setOnClickListener(new ZhuboRankOpenClickListener(this, user1));
                }
            }
            // Reached with entries left only if the list had at least two; the second slot uses
            // RankZhuboClickListener.
            if (res.size() > 0) {
                twoRelationView.setVisibility(View.VISIBLE);
                twoSeqView.setVisibility(View.VISIBLE);
                twoLevelText.setVisibility(View.VISIBLE);
                final RankUser user2 = res.remove(0);
                String disPlayUserName = ServiceLocator.get(ContactService.class).getDisplayName(user2.getUid(), user2.getNickName());
                twoNameText.setText(disPlayUserName);
                ImageLoadHelper.displayThumbnail(user2.getHeadImgUrl(), twoHeadView, R.drawable.head_unkonw_r);
                twoRelationText.setText(user2.getDiamond() + "");
                twoLevelText.setText(user2.getLevel() + "");
                if (uid == user2.getUid()) {
                    twoLocView.setVisibility(View.VISIBLE);
                    twoLocMaskView.setVisibility(View.VISIBLE);
                } else {
                    twoLocView.setVisibility(View.GONE);
                    twoLocMaskView.setVisibility(View.GONE);
                    twoView.setOnClickListener(new RankZhuboClickListener(this, user2));
                }
            }
            // The third slot is filled only if a third entry existed, and it uses
            // RankZhuboCardClickListener.
            if (res.size() > 0) {
                threeRelationView.setVisibility(View.VISIBLE);
                threeSeqView.setVisibility(View.VISIBLE);
                threeLevelText.setVisibility(View.VISIBLE);
                final RankUser user3 = res.remove(0);
                String disPlayUserName = ServiceLocator.get(ContactService.class).getDisplayName(user3.getUid(), user3.getNickName());
                threeNameText.setText(disPlayUserName);
                ImageLoadHelper.displayThumbnail(user3.getHeadImgUrl(), threeHeadView, R.drawable.head_unkonw_r);
                threeRelationText.setText(user3.getDiamond() + "");
                threeLevelText.setText(user3.getLevel() + "");
                if (uid == user3.getUid()) {
                    threeLocView.setVisibility(View.VISIBLE);
                    threeLocMaskView.setVisibility(View.VISIBLE);
                } else {
                    threeLocView.setVisibility(View.GONE);
                    threeLocMaskView.setVisibility(View.GONE);
                    threeView.setOnClickListener(new RankZhuboCardClickListener(this, user3));
                }
            }

        }
    }

    /**
     * The value is stored for callers that read it back through getPosition.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Load-more is turned off and pull-to-refresh on, RankRefreshCallback is installed with this
     * fragment, and the refresh begins. No flag is kept, so every call starts a new refresh.
     */
    private void startRefresh() {
        listView.setCanLoadMore(false);
        listView.setCanRefresh(true);
        listView.setOnRefreshListener(new RankRefreshCallback(this));
        listView.startRefresh();
    }

}
