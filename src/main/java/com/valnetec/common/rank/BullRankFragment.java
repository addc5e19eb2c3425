/*
 * Shows the bull reward ranking as a pull-to-refresh list inside a single-page view pager, with a
 * header that shows the first three users as a podium. onCreateView builds the list and header,
 * starts loading the tip text from the "bull_rank_tip" common config, looks up the anchor views,
 * then starts a refresh through BullRankRefresher. Results come back through listener and callback
 * objects that hold this fragment and reach its private views through the static accessors.
 * updateTopThree fills the podium, resetting every slot before it draws the new entries.
 */
package com.valnetec.common.rank;

import unnamed.ChargeActionManager;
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

import unnamed.AnchorService;
import unnamed.BullRankAvatarClickListener;
import unnamed.BullRankIconClickListener;
import unnamed.BullRankNicknameClickListener;
import unnamed.BullRankRefresher;
import unnamed.BullRankTitleCallback;
import unnamed.ContactService;
import unnamed.DensityUtil;
import unnamed.ImageLoadHelper;
import unnamed.RankUser;
import unnamed.RoomRankAdapter;
import unnamed.ServiceLocator2;
import unnamed.UserManager;
import unnamed.ViewListPagerAdapter;

public class BullRankFragment extends BaseFragment {

    private PullToRefreshListView listView;
    private RoomRankAdapter adapter;
    private CustomViewPager viewPager;

    private String rankType;
    private List<View> pages;

    /**
     * The anchor-state views and the secondary text are only assigned here; other code reads them
     * through the static accessors.
     */
    private View hasAnchorView;
    private View noAnchorView;
    private TextView secondaryText;

    /**
     * The header added to the list. The fields below form three podium slots, each with a
     * clickable container, an avatar, a name, a value label with its container, a level label, a
     * rank badge, a picture, and a marker with a mask that is shown for the current user.
     */
    private View headerView;
    private View noNumberOneView;
    private View numberOne;
    private ImageView numberOneHead;
    private TextView numberOneName;
    private TextView numberOneRelationText;
    private View numberOneRelation;
    private TextView numberOneLevel;
    private View numberOneSeq;
    private ImageView numberOnePic;
    private View numberOneLocMask;
    private View numberOneLoc;

    private View numberTwo;
    private ImageView numberTwoHead;
    private TextView numberTwoName;
    private TextView numberTwoRelationText;
    private View numberTwoRelation;
    private TextView numberTwoLevel;
    private View numberTwoSeq;
    private ImageView numberTwoPic;
    private View numberTwoLocMask;
    private View numberTwoLoc;

    private View numberThree;
    private ImageView numberThreeHead;
    private TextView numberThreeName;
    private TextView numberThreeRelationText;
    private View numberThreeRelation;
    private TextView numberThreeLevel;
    private View numberThreeSeq;
    private ImageView numberThreePic;
    private View numberThreeLocMask;
    private View numberThreeLoc;

    private TextView tipText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list and its pager are built in code; the inflated layout supplies only the pager,
        // the tip text and the anchor views.
        View root = inflater.inflate(R.layout.fragment_anchor_rank, null);

        adapter = new RoomRankAdapter(getActivity());
        // The rows' rank type is fixed to "bull_reward_rank" here, separately from the rankType
        // field that setRankType sets.
        adapter.setRankType("bull_reward_rank");
        listView = new PullToRefreshListView(getActivity());
        listView.setDivider(null);
        // A fully transparent selector removes the pressed highlight on rows.
        listView.setSelector(new ColorDrawable(0x00000000));
        listView.setAdapter(adapter);

        viewPager = (CustomViewPager) root.findViewById(R.id.anchor_view_pager);
        // The pager gets a one-element page list that holds just the ranking list.
        pages = new ArrayList<>();
        pages.add(listView);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.bull_rank_header, null);
        ViewGroup.LayoutParams params = headerView.findViewById(R.id.two_to_one).getLayoutParams();
        // Splits the width left over after three 102dp columns into four equal gaps, using integer
        // division. For example, on a 1080px screen where 102dp is 306px, (1080 - 918) / 4 = 40px,
        // and the remaining 0.5px is dropped.
        params.width = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(102.0f) * 3) / 4;
        ViewGroup.LayoutParams params1 = headerView.findViewById(R.id.one_to_three).getLayoutParams();
        params1.width = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(102.0f) * 3) / 4;
        listView.addHeaderView(headerView);
        // This local pager adapter shadows the adapter field, which still holds the
        // RoomRankAdapter for the rows.
        ViewListPagerAdapter adapter = new ViewListPagerAdapter(pages);
        viewPager.setAdapter(adapter);

        tipText = (TextView) root.findViewById(R.id.tip);
        // The tip text arrives later from the "bull_rank_tip" config through
        // BullRankTitleCallback, so tipText is looked up just before this call.
        ServiceLocator2.get(ChargeActionManager.class).getCommonConfig("bull_rank_tip", new BullRankTitleCallback(this, this));
        hasAnchorView = root.findViewById(R.id.has_anchor);
        noAnchorView = root.findViewById(R.id.no_anchor);
        secondaryText = (TextView) root.findViewById(R.id.txt_2);

        // Every header field is bound before setupRefresh starts the first load.
        initHeaderViews();
        setupRefresh();
        return root;
    }

    private void initHeaderViews() {
        noNumberOneView = headerView.findViewById(R.id.no_number1);
        numberOneHead = (ImageView) headerView.findViewById(R.id.number_one_head);
        numberOne = headerView.findViewById(R.id.number_one);
        numberOneName = (TextView) headerView.findViewById(R.id.number_one_name);
        numberOneRelationText = (TextView) headerView.findViewById(R.id.number_one_relation_txt);
        numberOneRelation = headerView.findViewById(R.id.number_one_relation);
        numberOneLocMask = headerView.findViewById(R.id.number_one_loc_mask);
        numberOneLoc = headerView.findViewById(R.id.number_one_loc);
        numberOneSeq = headerView.findViewById(R.id.number_one_seq);
        numberOnePic = (ImageView) headerView.findViewById(R.id.number_one_pic);
        numberOneLevel = (TextView) headerView.findViewById(R.id.number_one_level);

        numberTwoHead = (ImageView) headerView.findViewById(R.id.number_two_head);
        numberTwo = headerView.findViewById(R.id.number_two);
        numberTwoName = (TextView) headerView.findViewById(R.id.number_two_name);
        numberTwoRelationText = (TextView) headerView.findViewById(R.id.number_two_relation_txt);
        numberTwoRelation = headerView.findViewById(R.id.number_two_relation);
        numberTwoLocMask = headerView.findViewById(R.id.number_two_loc_mask);
        numberTwoLoc = headerView.findViewById(R.id.number_two_loc);
        numberTwoSeq = headerView.findViewById(R.id.number_two_seq);
        numberTwoPic = (ImageView) headerView.findViewById(R.id.number_two_pic);
        numberTwoLevel = (TextView) headerView.findViewById(R.id.number_two_level);

        numberThreeHead = (ImageView) headerView.findViewById(R.id.number_three_head);
        numberThree = headerView.findViewById(R.id.number_three);
        numberThreeName = (TextView) headerView.findViewById(R.id.number_three_name);
        numberThreeRelationText = (TextView) headerView.findViewById(R.id.number_three_relation_txt);
        numberThreeRelation = headerView.findViewById(R.id.number_three_relation);
        numberThreeLocMask = headerView.findViewById(R.id.number_three_loc_mask);
        numberThreeLoc = headerView.findViewById(R.id.number_three_loc);
        numberThreeSeq = headerView.findViewById(R.id.number_three_seq);
        numberThreePic = (ImageView) headerView.findViewById(R.id.number_three_pic);
        numberThreeLevel = (TextView) headerView.findViewById(R.id.number_three_level);
    }

    /**
     * Fills the podium from the front of the given list and removes each entry it shows, so the
     * caller's list loses up to three items; with five users, only the fourth and fifth remain.
     * Each slot is first reset to a blank name, the placeholder avatar, hidden labels and markers
     * and no click handler, so a shorter list after a refresh leaves no stale data behind.
     */
    private void updateTopThree(List<RankUser> mTop3Users) {
        int uid = ServiceLocator2.get(UserManager.class).getCurrentUser().getUid();
        numberOneRelation.setVisibility(View.GONE);
        numberTwoRelation.setVisibility(View.GONE);
        numberThreeRelation.setVisibility(View.GONE);

        numberOneLevel.setVisibility(View.GONE);
        numberTwoLevel.setVisibility(View.GONE);
        numberThreeLevel.setVisibility(View.GONE);

        numberOneName.setText("");
        numberTwoName.setText("");
        numberThreeName.setText("");
        numberOneHead.setImageResource(R.drawable.head_unkonw_r);
        numberTwoHead.setImageResource(R.drawable.head_unkonw_r);
        numberThreeHead.setImageResource(R.drawable.head_unkonw_r);

        numberOneSeq.setVisibility(View.GONE);
        numberOnePic.setVisibility(View.GONE);
        numberTwoSeq.setVisibility(View.GONE);
        numberTwoPic.setVisibility(View.GONE);
        numberThreeSeq.setVisibility(View.GONE);
        numberThreePic.setVisibility(View.GONE);

        numberOneLoc.setVisibility(View.GONE);
        numberOneLocMask.setVisibility(View.GONE);
        numberTwoLoc.setVisibility(View.GONE);
        numberTwoLocMask.setVisibility(View.GONE);
        numberThreeLoc.setVisibility(View.GONE);
        numberThreeLocMask.setVisibility(View.GONE);

        numberOne.setOnClickListener(null);
        numberTwo.setOnClickListener(null);
        numberThree.setOnClickListener(null);

        // An empty list shows only the no-first-place placeholder, and all three slots stay blank.
        if (mTop3Users.size() == 0) {
            noNumberOneView.setVisibility(View.VISIBLE);
        } else {
            noNumberOneView.setVisibility(View.GONE);
            // The list is non-empty here, so slot one is always filled. One user fills only slot
            // one; two users fill slots one and two.
            if (mTop3Users.size() > 0) {
                numberOneRelation.setVisibility(View.VISIBLE);
                numberOneSeq.setVisibility(View.VISIBLE);
                numberOneLevel.setVisibility(View.VISIBLE);
                RankUser rank1 = mTop3Users.remove(0);
                // Slot one shows the raw nickname, while slots two and three use
                // ContactService.getDisplayName with the nickname passed along.
                numberOneName.setText(rank1.getNickName());
                ImageLoadHelper.displayThumbnail(rank1.getHeadImgUrl(), numberOneHead, R.drawable.head_unkonw_r);
                // Diamond and level become text through string concatenation.
                numberOneRelationText.setText("" + rank1.getDiamond());
                numberOneLevel.setText("" + rank1.getLevel());
                // The current user's own slot shows the location marker and mask and gets no click
                // listener; any other user's slot is made clickable with a listener that holds
                // that RankUser.
                if(uid == rank1.getUid()) {
                    numberOneLoc.setVisibility(View.VISIBLE);
                    numberOneLocMask.setVisibility(View.VISIBLE);
                } else {
                    numberOneLoc.setVisibility(View.GONE);
                    numberOneLocMask.setVisibility(View.GONE);
                    numberOne.setOnClickListener(new BullRankAvatarClickListener(this, rank1));
                }
            }
            if(mTop3Users.size() > 0) {
                numberTwoRelation.setVisibility(View.VISIBLE);
                numberTwoSeq.setVisibility(View.VISIBLE);
                numberTwoLevel.setVisibility(View.VISIBLE);
                RankUser rank2 = mTop3Users.remove(0);
                String displayName = ServiceLocator2.get(ContactService.class).getDisplayName(rank2.getUid(), rank2.getNickName());
                numberTwoName.setText(displayName);
                ImageLoadHelper.displayThumbnail(rank2.getHeadImgUrl(), numberTwoHead, R.drawable.head_unkonw_r);
                numberTwoRelationText.setText("" + rank2.getDiamond());
                numberTwoLevel.setText("" + rank2.getLevel());
                if(uid == rank2.getUid())
                {
                    numberTwoLoc.setVisibility(View.VISIBLE);
                    numberTwoLocMask.setVisibility(View.VISIBLE);
                } else {
                    numberTwoLoc.setVisibility(View.GONE);
                    numberTwoLocMask.setVisibility(View.GONE);
                    // Each slot uses its own listener class, built with the user it shows: avatar
                    // for slot one, nickname for slot two and icon for slot three.
                    numberTwo.setOnClickListener(new BullRankNicknameClickListener(this, rank2));
                }
            }
            if(mTop3Users.size() > 0) {
                numberThreeRelation.setVisibility(View.VISIBLE);
                numberThreeSeq.setVisibility(View.VISIBLE);
                numberThreeLevel.setVisibility(View.VISIBLE);
                RankUser rank3 = mTop3Users.remove(0);
                String displayName = ServiceLocator2.get(ContactService.class).getDisplayName(rank3.getUid(), rank3.getNickName());
                numberThreeName.setText(displayName);
                ImageLoadHelper.displayThumbnail(rank3.getHeadImgUrl(), numberThreeHead, R.drawable.head_unkonw_r);
                numberThreeRelationText.setText("" + rank3.getDiamond());
                numberThreeLevel.setText("" + rank3.getLevel());
                if(uid == rank3.getUid())
                {
                    numberThreeLoc.setVisibility(View.VISIBLE);
                    numberThreeLocMask.setVisibility(View.VISIBLE);
                } else {
                    numberThreeLoc.setVisibility(View.GONE);
                    numberThreeLocMask.setVisibility(View.GONE);
                    numberThree.setOnClickListener(new BullRankIconClickListener(this, rank3));
                }
            }
        }
    }

    /**
     * Only stores the type for code that reads it through getRankType; it neither changes the
     * rows' rank type nor reloads.
     */
    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    private void setupRefresh() {
        // Only pull-down refresh is enabled; the list never asks for more pages.
        listView.setCanLoadMore(false);
        listView.setCanRefresh(true);

        listView.setOnRefreshListener(new BullRankRefresher(this));

        // Starts the first load as soon as the view is built, without waiting for the user to
        // pull.
        listView.startRefresh();
    }

    // Accessors for the screen's helpers (unnamed package).
    public static RoomRankAdapter getAdapter(BullRankFragment o) { return o.adapter; }
    public static View getHasAnchorView(BullRankFragment o) { return o.hasAnchorView; }
    public static PullToRefreshListView getListView(BullRankFragment o) { return o.listView; }
    public static View getNoAnchorView(BullRankFragment o) { return o.noAnchorView; }
    public static String getRankType(BullRankFragment o) { return o.rankType; }
    public static TextView getSecondaryText(BullRankFragment o) { return o.secondaryText; }
    public static TextView getTipText(BullRankFragment o) { return o.tipText; }
    public static void updateTopThree(BullRankFragment o, List<RankUser> mTop3Users) { o.updateTopThree(mTop3Users); }
}
