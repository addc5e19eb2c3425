/*
 * Shows a room's ranking as a pull-to-refresh list inside a one-page pager, with a header that
 * highlights the first three users. onCreateView builds the list, header and pager, requests the
 * "room_rank_tip" config from ChargeActionManager, and binds the header slots. The first refresh
 * starts only when the view exists and the fragment is visible to the user, and only once per
 * created view. Callback classes receive the fragment and reach its tip text, adapter, list and
 * top-three rendering through the public static accessors. showTopThree removes the entries it
 * renders from the front of the list it is given.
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

import unnamed.DensityUtil;
import unnamed.RankUser;
import unnamed.RoomRankAdapter;
import unnamed.RoomRankFirstClickListener;
import unnamed.RoomRankRefreshCallback;
import unnamed.RoomRankResultCallback;
import unnamed.RoomRankSecondClickListener;
import unnamed.RoomRankThirdClickListener;
import unnamed.ViewListPagerAdapter;
import unnamed.ImageLoadHelper;
import unnamed.UserManager;
import unnamed.AnchorService;
import unnamed.ContactService;
import unnamed.ServiceLocator;

/**
 * 房间内的土豪榜
 */
public class RoomRankFragment extends BaseFragment {
    /**
     * The list is built in code rather than inflated from the layout, and it is the only page
     * added to the pager.
     */
    private PullToRefreshListView listView;
    private RoomRankAdapter adapter;
    private TextView tipText;
    private CustomViewPager viewPager;
    private List<View> pageViews;
    /**
     * Inflated from rank_header and added above the list rows; every slot field below is looked up
     * inside it by bindHeaderViews, so it must be set first.
     */
    private View headerView;
    private View noNumberOneView;
    /**
     * Fields prefixed one, two and three hold the same set of views for the first, second and
     * third slot; showTopThree resets all of them and then fills as many slots as the list has
     * entries.
     */
    private ImageView oneHeadView;
    private View oneView;
    private TextView oneNameText;
    private TextView oneDiamondText;
    private View oneRelationView;
    private View oneLocMaskView;
    private View oneLocView;
    private View oneSeqView;
    private ImageView onePicView;
    private TextView oneLevelText;
    private ImageView twoHeadView;
    private View twoView;
    private TextView twoNameText;
    private TextView twoDiamondText;
    private View twoRelationView;
    private View twoLocMaskView;
    private View twoLocView;
    private View twoSeqView;
    private ImageView twoPicView;
    private TextView twoLevelText;
    private ImageView threeHeadView;
    private View threeView;
    private TextView threeNameText;
    private TextView threeDiamondText;
    private View threeRelationView;
    private View threeLocMaskView;
    private View threeLocView;
    private View threeSeqView;
    private ImageView threePicView;
    private TextView threeLevelText;
    /**
     * userVisible follows the latest setUserVisibleHint call, viewCreated is set in onCreateView,
     * and refreshed is set by startRefresh and cleared whenever a new view is created;
     * tryStartRefresh needs all three to agree.
     */
    private boolean userVisible;
    private boolean viewCreated;
    private boolean refreshed;

    /**
     * The static accessors return the private fields as they are, so each returns null until
     * onCreateView has run.
     */
    public static TextView getTipText(RoomRankFragment fragment) {
        return fragment.tipText;
    }

    /**
     * The raw List is handed to showTopThree, which expects RankUser elements and removes up to
     * three of them from it.
     */
    public static void updateTopThree(RoomRankFragment fragment, List list) {
        fragment.showTopThree(list);
    }

    public static RoomRankAdapter getAdapter(RoomRankFragment fragment) {
        return fragment.adapter;
    }

    public static PullToRefreshListView getListView(RoomRankFragment fragment) {
        return fragment.listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anchor_rank, null);
        // A new adapter and list are made for each created view, so earlier results are not
        // carried over.
        adapter = new RoomRankAdapter(getActivity());
        listView = new PullToRefreshListView(getActivity());
        listView.setDivider(null);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setAdapter(adapter);
        viewPager = (CustomViewPager) view.findViewById(R.id.anchor_view_pager);
        pageViews = new ArrayList<View>();
        pageViews.add(listView);
        headerView = (LayoutInflater.from(getActivity())).inflate(R.layout.rank_header, null);
        // The two spacer widths split what is left of the screen after three 102 dp slots into
        // four equal gaps, using integer division; e.g. a 1080 px screen where 102 dp is 306 px
        // gives (1080 - 918) / 4 = 40 px per gap.
        headerView.findViewById(R.id.two_to_one).getLayoutParams().width = (DensityUtil.getScreenWidth() - DensityUtil.dpToPx(102.0F) * 3) / 4;
        headerView.findViewById(R.id.one_to_three).getLayoutParams().width = (DensityUtil.getScreenWidth() - DensityUtil.dpToPx(102.0F) * 3) / 4;
        listView.addHeaderView(headerView);
        ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        tipText = (TextView) view.findViewById(R.id.tip);
        // The callback gets this fragment; tipText is assigned on the line before, so it is
        // already set even if the callback reads it through getTipText straight away.
        ServiceLocator2.get(ChargeActionManager.class).getCommonConfig("room_rank_tip", new RoomRankResultCallback(this,this));
        bindHeaderViews();
        // Clearing refreshed lets a recreated view refresh again. If the fragment is already
        // visible, the refresh starts here; otherwise it waits for setUserVisibleHint.
        viewCreated = true;
        refreshed = false;
        tryStartRefresh();
        return view;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            tryStartRefresh();
        } else {
            userVisible = false;
        }
    }

    /**
     * 没刷新时下拉刷新吧
     */
    private void tryStartRefresh(){
        // Example: a true hint arrives before onCreateView, so viewCreated is false and nothing
        // happens; onCreateView then calls this and the refresh starts. A later true hint finds
        // refreshed set and does nothing.
        if (viewCreated && userVisible && !refreshed) {
            startRefresh();
        }
    }
    /**
     * Each lookup casts by id, so the ImageView and TextView casts must match the rank_header
     * layout or a ClassCastException is thrown. The three picture views get their fixed rank
     * images once here.
     */
    private void bindHeaderViews() {
        noNumberOneView = headerView.findViewById(R.id.no_number1);
        oneHeadView = (ImageView) headerView.findViewById(R.id.number_one_head);
        oneView = headerView.findViewById(R.id.number_one);
        oneNameText = (TextView) headerView.findViewById(R.id.number_one_name);
        oneDiamondText = (TextView) headerView.findViewById(R.id.number_one_diamond);
        oneRelationView = headerView.findViewById(R.id.number_one_relation);
        oneLocMaskView = headerView.findViewById(R.id.number_one_loc_mask);
        oneLocView = headerView.findViewById(R.id.number_one_loc);
        oneSeqView = headerView.findViewById(R.id.number_one_seq);
        onePicView = (ImageView) headerView.findViewById(R.id.number_one_pic);
        oneLevelText = (TextView) headerView.findViewById(R.id.number_one_level);
        twoHeadView = (ImageView) headerView.findViewById(R.id.number_two_head);
        twoView = headerView.findViewById(R.id.number_two);
        twoNameText = (TextView) headerView.findViewById(R.id.number_two_name);
        twoDiamondText = (TextView) headerView.findViewById(R.id.number_two_diamond);
        twoRelationView = headerView.findViewById(R.id.number_two_relation);
        twoLocMaskView = headerView.findViewById(R.id.number_two_loc_mask);
        twoLocView = headerView.findViewById(R.id.number_two_loc);
        twoSeqView = headerView.findViewById(R.id.number_two_seq);
        twoPicView = (ImageView) headerView.findViewById(R.id.number_two_pic);
        twoLevelText = (TextView) headerView.findViewById(R.id.number_two_level);
        threeHeadView = (ImageView) headerView.findViewById(R.id.number_three_head);
        threeView = headerView.findViewById(R.id.number_three);
        threeNameText = (TextView) headerView.findViewById(R.id.number_three_name);
        threeDiamondText = (TextView) headerView.findViewById(R.id.number_three_diamond);
        threeRelationView = headerView.findViewById(R.id.number_three_relation);
        threeLocMaskView = headerView.findViewById(R.id.number_three_loc_mask);
        threeLocView = headerView.findViewById(R.id.number_three_loc);
        threeSeqView = headerView.findViewById(R.id.number_three_seq);
        threePicView = (ImageView) headerView.findViewById(R.id.number_three_pic);
        threeLevelText = (TextView) headerView.findViewById(R.id.number_three_level);
        onePicView.setImageResource(R.drawable.pic_tuhao_01);
        twoPicView.setImageResource(R.drawable.pic_tuhao_02);
        threePicView.setImageResource(R.drawable.pic_tuhao_03);
    }

    /**
     * Every slot is reset before filling: badges, markers, pictures, diamonds and levels are
     * hidden, names are emptied and listeners are removed. Each size check then takes the next
     * entry with remove(0). With five entries, the slots get entries 0, 1 and 2 and the list keeps
     * the other two. With two entries, the third slot stays cleared.
     */
    private void showTopThree(List<RankUser> res) {
        // The current user's uid marks the user's own slot; getCurrentUser() must return a user
        // here or this line throws.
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
        // Removing the listeners means an empty slot, or one that now holds the current user,
        // cannot still open a user from an earlier render.
        oneView.setOnClickListener(null);
        twoView.setOnClickListener(null);
        threeView.setOnClickListener(null);
        oneNameText.setText("");
        twoNameText.setText("");
        threeNameText.setText("");
        oneDiamondText.setVisibility(View.GONE);
        twoDiamondText.setVisibility(View.GONE);
        threeDiamondText.setVisibility(View.GONE);
        oneLevelText.setVisibility(View.GONE);
        twoLevelText.setVisibility(View.GONE);
        threeLevelText.setVisibility(View.GONE);
        // An empty list shows only the no-first-place placeholder. The three slots stay cleared,
        // with their badges hidden.
        if(res.size() == 0) {
            noNumberOneView.setVisibility(View.VISIBLE);
        } else {
            noNumberOneView.setVisibility(View.GONE);
            if(res.size() > 0) {
                oneDiamondText.setVisibility(View.VISIBLE);
                oneSeqView.setVisibility(View.VISIBLE);
                // Removing the entry changes the caller's list, so the next check sees the
                // second-place user at index 0.
                final RankUser user1 = res.remove(0);
                oneLevelText.setVisibility(View.VISIBLE);
                // The name shown comes from ContactService, given the entry's uid and nickname.
                String disPlayUserName = ServiceLocator.get(ContactService.class).getDisplayName(user1.getUid(), user1.getNickName());
                oneNameText.setText(disPlayUserName);
                ImageLoadHelper.displayThumbnail(user1.getHeadImgUrl(), oneHeadView, R.drawable.head_unkonw_r);
                oneLevelText.setText(user1.getLevel() + "");
                // On the current user's own slot, the location marker and mask are shown and no
                // click listener is set; any other user's slot gets a listener that holds that
                // entry.
                if(uid == user1.getUid()){
                    oneLocView.setVisibility(View.VISIBLE);
                    oneLocMaskView.setVisibility(View.VISIBLE);
                }else {
                    oneLocView.setVisibility(View.GONE);
                    oneLocMaskView.setVisibility(View.GONE);
                    oneView.setOnClickListener(new RoomRankFirstClickListener(this,user1));
                }
                oneDiamondText.setText(user1.getDiamond() + "");
            }
            // This check is reached only while entries remain after the first removal; the second
            // slot repeats the same steps and uses RoomRankSecondClickListener.
            if(res.size() > 0) {
                twoDiamondText.setVisibility(View.VISIBLE);
                twoSeqView.setVisibility(View.VISIBLE);
                twoLevelText.setVisibility(View.VISIBLE);
                final RankUser user2 = res.remove(0);
                String disPlayUserName = ServiceLocator.get(ContactService.class).getDisplayName(user2.getUid(), user2.getNickName());
                twoNameText.setText(disPlayUserName);
                ImageLoadHelper.displayThumbnail(user2.getHeadImgUrl(), twoHeadView, R.drawable.head_unkonw_r);
                twoDiamondText.setText(user2.getDiamond() + "");
                twoLevelText.setText(user2.getLevel() + "");
                if(uid == user2.getUid()){
                    twoLocView.setVisibility(View.VISIBLE);
                    twoLocMaskView.setVisibility(View.VISIBLE);
                }else{
                    twoLocView.setVisibility(View.GONE);
                    twoLocMaskView.setVisibility(View.GONE);
                    twoView.setOnClickListener(new RoomRankSecondClickListener(this,user2));
                }
            }
            // The third slot is filled only if a third entry existed, and it uses
            // RoomRankThirdClickListener.
            if(res.size() > 0) {
                threeDiamondText.setVisibility(View.VISIBLE);
                threeSeqView.setVisibility(View.VISIBLE);
                threeLevelText.setVisibility(View.VISIBLE);
                final RankUser user3 = res.remove(0);
                String disPlayUserName = ServiceLocator.get(ContactService.class).getDisplayName(user3.getUid(), user3.getNickName());
                threeNameText.setText(disPlayUserName);
                ImageLoadHelper.displayThumbnail(user3.getHeadImgUrl(), threeHeadView, R.drawable.head_unkonw_r);
                threeDiamondText.setText(user3.getDiamond() + "");
                threeLevelText.setText(user3.getLevel() + "");
                if(uid == user3.getUid()){
                    threeLocView.setVisibility(View.VISIBLE);
                    threeLocMaskView.setVisibility(View.VISIBLE);
                }else{
                    threeLocView.setVisibility(View.GONE);
                    threeLocMaskView.setVisibility(View.GONE);
                    threeView.setOnClickListener(new RoomRankThirdClickListener(this,user3));
                }
            }

        }
    }

    /**
     * Load-more is turned off and pull-to-refresh on, RoomRankRefreshCallback is installed with
     * this fragment, and the refresh is started. refreshed is then set so tryStartRefresh starts
     * no second refresh for this view.
     */
    private void startRefresh() {
        listView.setCanLoadMore(false);
        listView.setCanRefresh(true);
        listView.setOnRefreshListener(new RoomRankRefreshCallback(this));
        listView.startRefresh();
        refreshed = true;
    }

    // Accessors for the screen's helpers (unnamed package).
    public static void showTopThreeFor(RoomRankFragment o, List<RankUser> res) { o.showTopThree(res); }
}
