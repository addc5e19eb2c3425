/*
 * Shows the werewolf game leaderboard with three tabs (total, this week, last week), a row for the
 * current user and a pull-to-refresh list. onViewCreated styles the tab indicator and title bar
 * according to the isUsedGlobalRank argument, wires the listeners and starts a refresh. loadRank
 * picks the request for the selected tab, and results come back through applyRank into renderRank,
 * which fills the user row, the chest image and the adapter. Helper listener classes reach the
 * private views and methods through the static accessors at the end.
 */
package com.valnetec.common.game.wolf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.RectIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.CompatUtil;
import unnamed.DensityUtil;
import unnamed.ImageLoadHelper;
import unnamed.PagedWolfGameInfoResult;
import unnamed.ServiceLocator2;
import unnamed.UserManager;
import unnamed.WolfGameInfo;
import unnamed.WolfGameModel;
import unnamed.WolfRankAdapter;
import unnamed.WolfRankCloseListener;
import unnamed.WolfRankItemActionListener;
import unnamed.WolfRankItemClickListener;
import unnamed.WolfRankLoadTask;
import unnamed.WolfRankRefreshListener;
import unnamed.WolfRankRefreshTask;
import unnamed.WolfRankScoreDetailListener;
import unnamed.WolfRankTabSelectListener;

/**
 * 狼人杀游戏排行榜界面
 */

public class WolfRankListFragment extends BaseFragment {
    /**
     * Tab order matters: loadRank and renderRank read index 0 as the total list, 1 as this week
     * and 2 as last week.
     */
    private static final CharSequence[] tabTitles = new CharSequence[]{"总榜", "本周", "上周"};

    private boolean isGlobalRank;//true时隐藏标题栏和banner
    private RectIndicator tabIndicator;
    private ImageView selfHeadImage;
    private TextView selfRankText;
    private TextView selfScoreText;
    private ImageView myRankBox;
    private PullToRefreshListView rankListView;
    private WolfRankAdapter rankAdapter;
    /**
     * Holds UserManager's getUid, taken in onCreate, and is passed to both rank requests.
     */
    private int gameId = -1;

    /**
     * Builds the arguments for this fragment; true hides the title bar and banner and switches the
     * tab styling.
     */
    public static Bundle newArguments(boolean isUsedGlobalRank) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUsedGlobalRank", isUsedGlobalRank);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameId = ServiceLocator2.get(UserManager.class).getUid();
        // Without arguments, isGlobalRank stays false and the title bar layout is used.
        if (getArguments() != null) {
            isGlobalRank = getArguments().getBoolean("isUsedGlobalRank");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wolf_rank, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabIndicator = (RectIndicator) findViewById2(R.id.wolf_rank_indicator);
        // Global mode hides the title bar and banner, shows the in-page title and swaps the tab
        // colours. The other mode keeps the title bar, with a close image and a 说明 text button.
        if (isGlobalRank) {
            getTitleBar().setVisibility(View.GONE);
            findViewById2(R.id.wolf_rank_banner_image).setVisibility(View.GONE);
            findViewById2(R.id.wolf_rank_bg_view).setBackgroundColor(CompatUtil.getColor2(getActivity(), R.color.new_c9));
            findViewById2(R.id.wolf_rank_title).setVisibility(View.VISIBLE);
            tabIndicator.setBorderColor(CompatUtil.getColor2(getActivity(), R.color.new_c1));
            tabIndicator.setBorderRadius(DensityUtil.dpToPx(4));
            tabIndicator.setBorderWidth(2);
            tabIndicator.setTextSize(getResources().getDimensionPixelSize(R.dimen.new_h4));
            tabIndicator.setLightRectColor(CompatUtil.getColor2(getActivity(), R.color.new_c1));
            tabIndicator.setLightTextColor(CompatUtil.getColor2(getActivity(), R.color.new_c10));
            tabIndicator.setNormalRectColor(CompatUtil.getColor2(getActivity(), R.color.new_c10));
            tabIndicator.setNormalTextColor(CompatUtil.getColor2(getActivity(), R.color.new_c1));
        } else {
            getTitleBar().setLeftImageClickListener(new WolfRankCloseListener(this));
            getTitleBar().setRightTvText("说明");
            getTitleBar().setRightTvVisible(View.VISIBLE);
            getTitleBar().setRightTvClickListener(new WolfRankScoreDetailListener(this));
            tabIndicator.setBorderColor(CompatUtil.getColor2(getActivity(), R.color.new_c10));
            tabIndicator.setBorderRadius(DensityUtil.dpToPx(4));
            tabIndicator.setBorderWidth(2);
            tabIndicator.setTextSize(getResources().getDimensionPixelSize(R.dimen.new_h4));
            tabIndicator.setLightRectColor(CompatUtil.getColor2(getActivity(), R.color.new_c10));
            tabIndicator.setLightTextColor(CompatUtil.getColor2(getActivity(), R.color.new_c1));
            tabIndicator.setNormalRectColor(0xFF5D01AB);
            tabIndicator.setNormalTextColor(CompatUtil.getColor2(getActivity(), R.color.new_c10));
        }
        tabIndicator.setItems(tabTitles);
        tabIndicator.setOnItemClickListener(new WolfRankTabSelectListener(this));
        selfHeadImage = (ImageView) findViewById2(R.id.wolf_rank_self_head_image);
        selfRankText = (TextView) findViewById2(R.id.wolf_rank_self_rank_text);
        selfScoreText = (TextView) findViewById2(R.id.wolf_rank_self_rank_score_text);
        myRankBox = (ImageView) findViewById2(R.id.my_rank_box);
        rankListView = (PullToRefreshListView) findViewById2(R.id.wolf_rank_list_view);

        rankListView.setCanLoadMore(false);
        rankListView.setDivider(CompatUtil.getDrawable3(getContext(), R.color.new_c12));
        rankListView.setDividerHeight(1);
        rankListView.setFooterDividersEnabled(false);
        rankListView.setOnRefreshListener(new WolfRankRefreshListener(this));
        rankListView.setOnItemClickListener(new WolfRankItemClickListener(this));
        rankAdapter = new WolfRankAdapter(getActivity());
        rankListView.setAdapter(rankAdapter);
        // startRefresh runs last, after the adapter and refresh listener are set, so the first
        // load has an adapter to fill.
        rankListView.startRefresh();
    }

    private void loadRank() {
        // Tab 0 requests the total list through WolfRankLoadTask. Tabs 1 and 2 use the weekly
        // request through WolfRankRefreshTask, with true for this week and false for last week.
        int currTabIndex = tabIndicator.getCurrItemIndex();
        if (currTabIndex == 0) {//总榜
            ServiceLocator2.get(WolfGameModel.class).loadTotalRank(gameId, 10, new WolfRankLoadTask(this, this));
        } else {//本周、上周
            ServiceLocator2.get(WolfGameModel.class).loadRankByWeek((currTabIndex == 1), gameId, 10,
                    new WolfRankRefreshTask(this, this));
        }
    }

    private boolean isLastWeekSelected() {
        return tabIndicator.getCurrItemIndex() == 2;
    }

    private void renderRank(PagedWolfGameInfoResult model) {
        ImageLoadHelper.displayThumbnail(ServiceLocator2.get(UserManager.class).getCurrentUser().getAvatarUrl(),
                selfHeadImage, R.drawable.head_unkonw_r);
        // model.page is shown as the user's rank when it is 1 to 100 and as 100+ otherwise: for
        // example, 37 shows 37, while 0 or 150 shows 100+. The last-week tab says 我的排名 and the
        // other tabs say 我目前排名.
        selfRankText.setText(String.format("%s：%s", isLastWeekSelected() ? "我的排名" : "我目前排名", (model.page > 0 && model.page <= 100) ? model.page : "100+"));
        // model.pageSize is shown as the user's score.
        selfScoreText.setText(String.format("%s分", model.pageSize));

        // The chest image and its click listener are cleared when model.items is null or empty, so
        // a listener from an earlier result does not stay.
        if (model.items == null || model.items.isEmpty()) {
            myRankBox.setImageDrawable(null);
            myRankBox.setOnClickListener(null);
        } else {
            //显示宝箱
            myRankBox.setImageResource(rankAdapter.getChestIcon(model.page));
            myRankBox.setOnClickListener(new WolfRankItemActionListener(this, model));
        }

        // With more than five entries, a blank WolfGameInfo is inserted at index 5, right after
        // the first five. The list is changed in place, and the cast requires it to be an
        // ArrayList.
        if (model.value != null && model.value.size() > 5) {
            ((ArrayList) model.value).add(5, new WolfGameInfo());
        }
        rankAdapter.setItems((List) model.value);
        // Rewards show only on the weekly tabs.
        rankAdapter.setShowReward(tabIndicator.getCurrItemIndex() != 0);//本周、上周才显示宝箱
        rankAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Accessors for the helper classes.
    public static WolfRankAdapter getRankAdapter(WolfRankListFragment owner) {
        return owner.rankAdapter;
    }

    public static PullToRefreshListView getRankListView(WolfRankListFragment owner) {
        return owner.rankListView;
    }

    public static RectIndicator getTabIndicator(WolfRankListFragment owner) {
        return owner.tabIndicator;
    }

    /**
     * Forwards a loaded result to renderRank; since that touches views, it has to run on the main
     * thread.
     */
    public static void applyRank(WolfRankListFragment owner, PagedWolfGameInfoResult result) {
        owner.renderRank(result);
    }

    /**
     * Reloads the rank for whichever tab is selected at call time.
     */
    public static void refreshRank(WolfRankListFragment owner) {
        owner.loadRank();
    }
}
