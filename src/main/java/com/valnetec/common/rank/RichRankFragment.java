/*
 * Shows a ranking as a pull-to-refresh list: a header holds up to three podium slots and the
 * current user's own rank and chest, and the list rows hold the remaining users. onCreateView
 * builds the list, header and a single-page pager. setUserVisibleHint tracks visibility, and
 * loadIfVisible starts one refresh per created view once the view exists and is visible.
 * loadRankData requests this week's or last week's data depending on thisWeek. onRankDataLoaded
 * fills the header through renderRankList, which takes the top three users out of the shared list
 * before the adapter receives what is left.
 */
package com.valnetec.common.rank;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.CompatUtil;
import unnamed.ContactService;
import unnamed.DensityUtil;
import unnamed.DifferenceActionModule;
import unnamed.DifferenceHandler;
import unnamed.FeedApi;
import unnamed.ImageLoadHelper;
import unnamed.RankData;
import unnamed.ViewListPagerAdapter;
import unnamed.RankUser;
import unnamed.RewardItem;
import unnamed.RichRankAdapter;
import unnamed.RichRankFirstActionListener;
import unnamed.RichRankFragmentActions;
import unnamed.RichRankItemClickListener;
import unnamed.RichRankListClickListener;
import unnamed.RichRankRefreshCallback;
import unnamed.RichRankResultCallback;
import unnamed.RichRankSecondActionListener;
import unnamed.RichRankTabOneClickListener;
import unnamed.RichRankTabTwoClickListener;
import unnamed.RichRankThirdActionListener;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/**
 * Rich-ranking fragment: a pull-to-refresh list whose header shows the top three users, plus the
 * current user's own rank and chest. Data is loaded once per created view, the first time it exists
 * and the fragment is visible to the user.
 */
public class RichRankFragment extends BaseFragment {
	/**
	 * The same instance is the single page of the pager and the list that carries the header view.
	 */
	public PullToRefreshListView listView;
	private RichRankAdapter adapter;
	private View noAnchorView;

	/**
	 * Container inside headerView that onRankDataLoaded hides when there is no data, while
	 * headerView itself stays attached to the list.
	 */
	private View headerLayout;
	private View headerView;

	private ImageView numberOneHead;
	private ImageView numberOneCrown;
	private View numberOneLoc;
	private View numberOneLocMask;
	private View numberOneSeq;
	private ImageView numberOnePic;
	private View noNumberOne;
	private TextView numberOneName;
	private TextView numberOneDiamond;
	private View numberOneRelation;
	private View numberOne;

	private ImageView numberTwoHead;
	private ImageView numberTwoCrown;
	private View numberTwo;
	private TextView numberTwoName;
	private TextView numberTwoDiamond;
	private View numberTwoRelation;
	private View numberTwoLocMask;
	private View numberTwoLoc;
	private View numberTwoSeq;
	private ImageView numberTwoPic;

	private ImageView numberThreeHead;
	private ImageView numberThreeCrown;
	private View numberThree;
	private TextView numberThreeName;
	private TextView numberThreeDiamond;
	private View numberThreeRelation;
	private View numberThreeLocMask;
	private View numberThreeLoc;
	private View numberThreeSeq;
	private ImageView numberThreePic;

	private View myRankLayout;
	private ImageView myRankIcon;
	private TextView myRankText;
	private ImageView myRankBox;

	/**
	 * Separates the header from the list rows and is shown only when at least four users arrive,
	 * so that rows remain below the podium.
	 */
	private View rankDivider;

	protected View richRankTab;
	private TextView todayTab, yesterdayTab;
	public TextView thisWeekRankTab;
	private CustomViewPager viewPager;
	private List<View> pages;
	/**
	 * Set by setupPullRefresh and cleared in onCreateView, so each created view triggers the
	 * automatic refresh at most once.
	 */
	private boolean refreshed;
	/**
	 * Together with visibleToUser, gates loadIfVisible; both must be true before the first refresh
	 * starts.
	 */
	private boolean viewCreated;
	private boolean visibleToUser;
	/**
	 * Selects both the request type in loadRankData ("week" or "last_week") and the wording of
	 * getRankText; the listener classes change it through setThisWeek.
	 */
	private boolean thisWeek = true;

	/**
	 * Rich-level icons indexed by rank minus one, used by bindRankBadge only when isRewardEnabled
	 * returns false; ranks above five get no icon.
	 */
	private final int[] tuhaoIcons = new int[] {
		R.drawable.pic_tuhao_01,
		R.drawable.pic_tuhao_02,
		R.drawable.pic_tuhao_03,
		R.drawable.pic_tuhao_04,
		R.drawable.pic_tuhao_05,
		};

	/**
	 * Chest icons indexed by rank minus one; getChestIcon maps any rank outside 1..6 to the last
	 * entry.
	 */
	private final int[] chestIcons = new int[] {
		R.drawable.icon_baoxiang_01,
		R.drawable.icon_baoxiang_02,
		R.drawable.icon_baoxiang_03,
		R.drawable.icon_baoxiang_04,
		R.drawable.icon_baoxiang_05,
		R.drawable.icon_baoxiang_06,
		};

	/**
	 * Static bridge so listener classes can open the reward dialog, which is private.
	 */
	public static void showRewards(RichRankFragment frag, int rank, List<RewardItem> rewardList, String desc) {
		frag.showRewardDialog(rank, rewardList, desc);
	}

	// Accessors used by the listener classes.
	public static boolean getThisWeek(RichRankFragment frag) {
		return frag.thisWeek;
	}

	/**
	 * Returns the value it was given, so a caller can assign and test in one expression.
	 */
	public static boolean setThisWeek(RichRankFragment frag, boolean thisWeek) {
		frag.thisWeek = thisWeek;
		return thisWeek;
	}

	public static TextView getTodayTab(RichRankFragment frag) {
		return frag.todayTab;
	}

	public static TextView getYesterdayTab(RichRankFragment frag) {
		return frag.yesterdayTab;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated without a parent, so the fragment machinery attaches the returned
		// view itself.
		View view = inflater.inflate(R.layout.fragment_rich_rank, null);

		richRankTab = view.findViewById(R.id.rich_rank_tab);

		noAnchorView = view.findViewById(R.id.no_anchor);
		// createAdapter is a hook that subclasses override, and the listener is attached before
		// the adapter reaches the list.
		adapter = createAdapter();
		adapter.setListener(new RichRankFragmentActions(this));

		listView = new PullToRefreshListView(getActivity());
		listView.setDivider(null);
		// A transparent selector removes the default row highlight.
		listView.setSelector(new ColorDrawable(0));
		listView.setAdapter(adapter);

		thisWeekRankTab = (TextView) view.findViewById(R.id.this_week_rank_tab);
		thisWeekRankTab.setText("富豪排行榜");
		viewPager = (CustomViewPager)view.findViewById(R.id.rich_view_pager);
		pages = new ArrayList<View>();
		pages.add(listView);
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.rich_rank_header, null);
		// Splits the width left over by three 102dp podium columns into four equal gaps; if the
		// screen is 1080px wide and dp2px(102) gives 306, the result is (1080 - 918) / 4 = 40px
		// for each spacer.
		headerView.findViewById(R.id.two_to_one).getLayoutParams().width = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(102.0F) * 3) / 4;
		headerView.findViewById(R.id.one_to_three).getLayoutParams().width = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(102.0F) * 3) / 4;
		// The header must be added before the list is shown; bindHeaderViews below looks up every
		// header child from this inflated view.
		listView.addHeaderView(headerView);

		ViewListPagerAdapter pageAdapter = new ViewListPagerAdapter(pages);
		viewPager.setAdapter(pageAdapter);

		bindHeaderViews();

		// Each new view starts unrefreshed, so a recreated view loads again if it is already
		// visible.
		refreshed = false;
		viewCreated = true;
		loadIfVisible();

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initPoolTabs();
	}

	/**
	 * A ViewStub can be inflated only once, so this relies on running once per created view from
	 * onViewCreated; it starts with the today tab selected and highlighted.
	 */
	protected void initPoolTabs() {
		ViewStub tabsStub = (ViewStub) findViewById2(R.id.rank_vow_pool_tab_stub);
		View tabs = tabsStub.inflate();
		todayTab = (TextView) tabs.findViewById(R.id.rank_vow_pool_tab_today);
		yesterdayTab = (TextView) tabs.findViewById(R.id.rank_vow_pool_tab_yesterday);
		todayTab.setSelected(true);
		todayTab.setTextColor(CompatUtil.getColor2(getActivity(), R.color.new_c10));
		yesterdayTab.setSelected(false);
		yesterdayTab.setTextColor(CompatUtil.getColor2(getActivity(), R.color.new_c1));
		todayTab.setOnClickListener(new RichRankTabOneClickListener(this));
		yesterdayTab.setOnClickListener(new RichRankTabTwoClickListener(this));
	}

	public boolean isThisWeek() {
		return thisWeek;
	}

	/**
	 * Reads the hint back after super stores it, and requests a load on every change to visible;
	 * loadIfVisible makes repeated calls harmless after the first refresh.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			visibleToUser = true;
			loadIfVisible();
		} else {
			visibleToUser = false;
		}
	}

	private void loadIfVisible() {
		if (viewCreated && visibleToUser && !refreshed) {
			setupPullRefresh();
		}
	}

	/**
	 * Caches every header child so renderRankList can reset and fill them on each load without
	 * further lookups. The first three chest icons go on the podium as defaults.
	 */
	private void bindHeaderViews() {
		headerLayout = headerView.findViewById(R.id.header_layout);
		noNumberOne = headerView.findViewById(R.id.no_number1);
		numberOneHead = (ImageView) headerView.findViewById(R.id.number_one_head);
		numberOneCrown = (ImageView) headerView.findViewById(R.id.number_one_head_crown);
		numberOne = headerView.findViewById(R.id.number_one);
		numberOneName = (TextView) headerView.findViewById(R.id.number_one_name);
		numberOneDiamond = (TextView) headerView.findViewById(R.id.number_one_diamond);
		numberOneRelation = headerView.findViewById(R.id.number_one_relation);
		numberOneLocMask = headerView.findViewById(R.id.number_one_loc_mask);
		numberOneLoc = headerView.findViewById(R.id.number_one_loc);
		numberOneSeq = headerView.findViewById(R.id.number_one_seq);
		numberOnePic = (ImageView) headerView.findViewById(R.id.number_one_pic);

		numberTwoHead = (ImageView) headerView.findViewById(R.id.number_two_head);
		numberTwoCrown = (ImageView) headerView.findViewById(R.id.number_two_head_crown);
		numberTwo = headerView.findViewById(R.id.number_two);
		numberTwoName = (TextView) headerView.findViewById(R.id.number_two_name);
		numberTwoDiamond = (TextView) headerView.findViewById(R.id.number_two_diamond);
		numberTwoRelation = headerView.findViewById(R.id.number_two_relation);
		numberTwoLocMask = headerView.findViewById(R.id.number_two_loc_mask);
		numberTwoLoc = headerView.findViewById(R.id.number_two_loc);
		numberTwoSeq = headerView.findViewById(R.id.number_two_seq);
		numberTwoPic = (ImageView) headerView.findViewById(R.id.number_two_pic);

		numberThreeHead = (ImageView) headerView.findViewById(R.id.number_three_head);
		numberThreeCrown = (ImageView) headerView.findViewById(R.id.number_three_head_crown);
		numberThree = headerView.findViewById(R.id.number_three);
		numberThreeName = (TextView) headerView.findViewById(R.id.number_three_name);
		numberThreeDiamond = (TextView) headerView.findViewById(R.id.number_three_diamond);
		numberThreeRelation = headerView.findViewById(R.id.number_three_relation);
		numberThreeLocMask = headerView.findViewById(R.id.number_three_loc_mask);
		numberThreeLoc = headerView.findViewById(R.id.number_three_loc);
		numberThreeSeq = headerView.findViewById(R.id.number_three_seq);
		numberThreePic = (ImageView) headerView.findViewById(R.id.number_three_pic);

		myRankLayout = headerView.findViewById(R.id.my_rank_ll);
		myRankIcon = (ImageView) headerView.findViewById(R.id.my_rank_iv);
		myRankText = (TextView) headerView.findViewById(R.id.my_rank_tv);
		myRankBox = (ImageView) headerView.findViewById(R.id.my_rank_box);
		rankDivider = headerView.findViewById(R.id.view_2);

		int[] icons = getChestIcons();
		numberOnePic.setImageResource(icons[0]);
		numberTwoPic.setImageResource(icons[1]);
		numberThreePic.setImageResource(icons[2]);
	}

	/**
	 * Opening a profile is skipped when the tapped user is the current user.
	 */
	public void openUserProfile(RankUser user) {
		if (user.getUid() != ServiceLocator2.getService(UserManager.class).getCurrentUid()) {
			DifferenceHandler.getHandler(DifferenceActionModule.class).openUserDetail(getActivity(), user.getUid());
		}
	}

	protected RichRankAdapter createAdapter() {
		return new RichRankAdapter(getActivity(), true, R.drawable.icon_diamond, getChestIcons());
	}

	/**
	 * Checked before isBillRank, so a subclass returning true from both still shows the diamond
	 * icon.
	 */
	protected boolean isDiamondRank() {
		return true;
	}

	protected boolean isBillRank() {
		return false;
	}

	protected int[] getRichLevelIcons() {
		return tuhaoIcons;
	}

	public int[] getChestIcons() {
		return chestIcons;
	}

	/**
	 * Clamps out-of-range ranks to the last chest: rank 2 gives chestIcons[1], while rank 0 or
	 * rank 9 gives chestIcons[5].
	 */
	public int getChestIcon(int rank) {
		if (rank < 1 || rank > chestIcons.length) return chestIcons[chestIcons.length - 1];
		return chestIcons[rank - 1];
	}

	/**
	 * Does nothing for a null or empty reward list, so callers need not check first.
	 */
	private void showRewardDialog(int rank, List<RewardItem> rewardList, String desc) {
		if (rewardList == null || rewardList.isEmpty()) return;
		RankRewardDialog dialog = new RankRewardDialog();
		dialog.setRewards(rewardList);
		dialog.setRank(rank);
		dialog.setTitle(desc);
		dialog.show(getActivity().getSupportFragmentManager(), "RankRewardDialog");
	}

	/**
	 * First hides every podium element and clears the slot click listeners, so users from an
	 * earlier load never stay on screen when fewer arrive. Each filled slot then removes the head
	 * of dataList.users, which leaves only the users from fourth place on for the adapter.
	 */
	private void renderRankList(RankData dataList) {
		final int myId = ServiceLocator2.getService(UserManager.class).getCurrentUser().getUserId();

		numberOneHead.setVisibility(View.GONE);
		numberTwoHead.setVisibility(View.GONE);
		numberThreeHead.setVisibility(View.GONE);

		numberOneCrown.setVisibility(View.GONE);
		numberTwoCrown.setVisibility(View.GONE);
		numberThreeCrown.setVisibility(View.GONE);

		numberOneName.setVisibility(View.GONE);
		numberTwoName.setVisibility(View.GONE);
		numberThreeName.setVisibility(View.GONE);

		numberOneDiamond.setVisibility(View.GONE);
		numberTwoDiamond.setVisibility(View.GONE);
		numberThreeDiamond.setVisibility(View.GONE);

		numberOneRelation.setVisibility(View.GONE);
		numberTwoRelation.setVisibility(View.GONE);
		numberThreeRelation.setVisibility(View.GONE);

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

		// When users is non-null this is the same list object, not a copy, so the remove(0) calls
		// below shorten it for onRankDataLoaded as well.
		List<RankUser> dataList2 = (List<RankUser>) dataList.users;
		if (dataList2 == null) {
			dataList2 = new ArrayList<RankUser>(0);
		}
		if (dataList2.size() < 4) {
			rankDivider.setVisibility(View.GONE);
		} else {
			rankDivider.setVisibility(View.VISIBLE);
		}
		// With no users only the "no number one" placeholder shows, and the my-rank row is left
		// untouched.
		if (dataList2.size() == 0) {
			noNumberOne.setVisibility(View.VISIBLE);
		} else {
			noNumberOne.setVisibility(View.GONE);
			ImageLoadHelper.displayThumbnail(ServiceLocator2.getService(UserManager.class).getCurrentUser().getHeadUrl(), myRankIcon, R.drawable.head_unkonw_r);

			// myRank of zero or less is shown as "100+", and getChestIcon maps it to the last
			// chest.
			int myRank = dataList.myRank;
			myRankText.setText(getRankText(myRank));
			if (dataList.rewards == null || dataList.rewards.isEmpty()) {
				myRankBox.setImageDrawable(null);
				myRankBox.setOnClickListener(null);
			} else {
				myRankBox.setImageResource(getChestIcon(myRank));
				myRankBox.setOnClickListener(new RichRankItemClickListener(this, myRank, dataList));
			}

			// Always true inside this branch; the second and third checks are the ones that stop
			// early, so with two users slot three stays hidden.
			if (dataList2.size() > 0) {
				numberOneHead.setVisibility(View.VISIBLE);
				numberOneCrown.setVisibility(View.VISIBLE);
				numberOneName.setVisibility(View.VISIBLE);
				numberOneDiamond.setVisibility(View.VISIBLE);
				final RankUser user = dataList2.remove(0);
				numberOneDiamond.setVisibility(View.VISIBLE);
				numberOneDiamond.setText(user.getDiamond() + "");
				if (isDiamondRank()) {
					numberOneDiamond.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_diamond, 0);
				} else if (isBillRank()) {
					numberOneDiamond.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_chart_bill, 0);
				} else {
					numberOneDiamond.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}

				numberOneSeq.setVisibility(View.VISIBLE);
				numberOnePic.setVisibility(View.VISIBLE);

				final String name = ServiceLocator2.getService(ContactService.class).getDisplayName(user.getUid(), user.getNickName());
				numberOneName.setText(name);
				ImageLoadHelper.displayThumbnail(user.getHeadImgUrl(), numberOneHead, R.drawable.head_unkonw_r);
				if (myId == user.getUid()) {
					numberOneLoc.setVisibility(View.VISIBLE);
					numberOneLocMask.setVisibility(View.VISIBLE);
				} else {
					numberOneLoc.setVisibility(View.GONE);
					numberOneLocMask.setVisibility(View.GONE);
				}
				numberOne.setOnClickListener(new RichRankFirstActionListener(this, user));

				// The cast assumes the seq view is an ImageView in the header layout.
				bindRankBadge(user, numberOneCrown, numberOnePic, (ImageView) numberOneSeq);
			}

			if (dataList2.size() > 0) {
				numberTwoHead.setVisibility(View.VISIBLE);
				numberTwoCrown.setVisibility(View.VISIBLE);
				numberTwoName.setVisibility(View.VISIBLE);
				numberTwoDiamond.setVisibility(View.VISIBLE);
				final RankUser user1 = dataList2.remove(0);
				numberTwoDiamond.setVisibility(View.VISIBLE);
				numberTwoDiamond.setText(user1.getDiamond() + "");
				if (isDiamondRank()) {
					numberTwoDiamond.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_diamond, 0);
				} else if (isBillRank()) {
					numberTwoDiamond.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_chart_bill, 0);
				} else {
					numberTwoDiamond.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}

				numberTwoSeq.setVisibility(View.VISIBLE);
				numberTwoPic.setVisibility(View.VISIBLE);

				final String name1 = ServiceLocator2.getService(ContactService.class).getDisplayName(user1.getUid(), user1.getNickName());
				numberTwoName.setText(name1);
				ImageLoadHelper.displayThumbnail(user1.getHeadImgUrl(), numberTwoHead, R.drawable.head_unkonw_r);
				if (myId == user1.getUid()) {
					numberTwoLoc.setVisibility(View.VISIBLE);
					numberTwoLocMask.setVisibility(View.VISIBLE);
				} else {
					numberTwoLoc.setVisibility(View.GONE);
					numberTwoLocMask.setVisibility(View.GONE);
				}
				numberTwo.setOnClickListener(new RichRankSecondActionListener(this, user1));

				bindRankBadge(user1, numberTwoCrown, numberTwoPic, (ImageView) numberTwoSeq);
			}
			if (dataList2.size() > 0) {
				numberThreeHead.setVisibility(View.VISIBLE);
				numberThreeCrown.setVisibility(View.VISIBLE);
				numberThreeName.setVisibility(View.VISIBLE);
				numberThreeDiamond.setVisibility(View.VISIBLE);
				final RankUser user2 = dataList2.remove(0);
				numberThreeDiamond.setVisibility(View.VISIBLE);
				numberThreeDiamond.setText(user2.getDiamond() + "");
				if (isDiamondRank()) {
					numberThreeDiamond.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_diamond, 0);
				} else if (isBillRank()) {
					numberThreeDiamond.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_chart_bill, 0);
				} else {
					numberThreeDiamond.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}

				numberThreeSeq.setVisibility(View.VISIBLE);
				numberThreePic.setVisibility(View.VISIBLE);

				final String name2 = ServiceLocator2.getService(ContactService.class).getDisplayName(user2.getUid(), user2.getNickName());
				numberThreeName.setText(name2);
				ImageLoadHelper.displayThumbnail(user2.getHeadImgUrl(), numberThreeHead, R.drawable.head_unkonw_r);
				if (myId == user2.getUid()) {
					numberThreeLoc.setVisibility(View.VISIBLE);
					numberThreeLocMask.setVisibility(View.VISIBLE);
				} else {
					numberThreeLoc.setVisibility(View.GONE);
					numberThreeLocMask.setVisibility(View.GONE);
				}
				numberThree.setOnClickListener(new RichRankThirdActionListener(this, user2));

				bindRankBadge(user2, numberThreeCrown, numberThreePic, (ImageView) numberThreeSeq);
			}
		}

	}
	/**
	 * For example, myRank 7 in this-week mode gives "我目前排名：7", and in last-week mode "我的排名：7"; any
	 * rank of zero or below shows 100+ instead.
	 */
	protected CharSequence getRankText(int myRank) {
		return isThisWeek()? (myRank <= 0 ? "我目前排名：100+" : "我目前排名：" + myRank) : (myRank <= 0 ? "我的排名：100+" : "我的排名：" + myRank);
	}
	/**
	 * Only ranks 1 to 3 change the crown and sequence images; for any other rank they keep
	 * whatever they showed before. Depending on isRewardEnabled, the level image becomes either a
	 * clickable reward chest or a rich-level icon.
	 */
	private void bindRankBadge(RankUser user, ImageView crownIv, ImageView levelIv, ImageView rankIv) {
		int rank = user.getRank();
		List<RewardItem> rewardList = user.getRewardList();
		if (rank == 1) {
			crownIv.setImageResource(R.drawable.icon_champion);
			rankIv.setImageResource(R.drawable.icon_on01);
		} else if (rank == 2) {
			crownIv.setImageResource(R.drawable.icon_runner_up);
			rankIv.setImageResource(R.drawable.icon_on02);
		} else if (rank == 3) {
			crownIv.setImageResource(R.drawable.icon_third);
			rankIv.setImageResource(R.drawable.icon_on03);
		}
		// In reward mode a user without rewards gets an empty, non-clickable chest, so an old
		// click listener cannot open the rewards of a previous user.
		if (isRewardEnabled()) {
			if (rewardList == null || rewardList.isEmpty()) {
				levelIv.setImageDrawable(null);
				levelIv.setOnClickListener(null);
			} else {
				levelIv.setImageResource(getChestIcon(rank));
				levelIv.setOnClickListener(new RichRankListClickListener(this, rank, rewardList, user));
			}
		} else {
			int[] icons = getRichLevelIcons();
			if (rank >= 1 && rank <= icons.length) {
				levelIv.setImageResource(icons[rank - 1]);
			}
		}
	}

	protected boolean isRewardEnabled() {
		return true;
	}
	/**
	 * Load-more is disabled because the ranking arrives in one response; startRefresh runs the
	 * refresh listener's flow as if the user had pulled the list down.
	 */
	private void setupPullRefresh() {
		listView.setCanLoadMore(false);
		listView.setCanRefresh(true);
		listView.setOnRefreshListener(new RichRankRefreshCallback(this));

		listView.startRefresh();

		// Set after the refresh starts, so later calls to loadIfVisible for this view do nothing.
		refreshed = true;
	}

	public void loadRankData() {
		String type = isThisWeek() ? "week" : "last_week";
		ServiceLocator2.getService(FeedApi.class).fetchFeedSource(type , new RichRankResultCallback(this, this));
	}

	/**
	 * A null result becomes an empty RankData so the code below can run unchanged. The size is
	 * taken before renderRankList removes the top three users, so it reflects the full count; the
	 * adapter then gets the shortened list. Any refreshType other than 0 shows the empty view and
	 * hides the header.
	 */
	public void onRankDataLoaded(int refreshType, String pagination, RankData dataList) {
		if (dataList == null) {
			dataList = new RankData(0 ,new ArrayList<RankUser>(0));
		}
		List<RankUser> rankUserList = (List<RankUser>) dataList.users;

		// The refresh indicator is ended before any branch runs, so it stops even when the result
		// is empty or the refreshType is not 0.
		listView.onRefreshComplete(5);
		if (refreshType == 0) {
			int size = rankUserList == null ? 0 : rankUserList.size();
			renderRankList(dataList);
			adapter.setItems((List<RankUser>) dataList.users);

			// Header visibility follows the full count: with one to three users the header shows
			// the podium and the adapter has no rows.
			if (size > 0) {
				noAnchorView.setVisibility(View.GONE);
				headerLayout.setVisibility(View.VISIBLE);
			} else {
				noAnchorView.setVisibility(View.VISIBLE);
				headerLayout.setVisibility(View.GONE);
			}
		} else {
			noAnchorView.setVisibility(View.VISIBLE);
			headerLayout.setVisibility(View.GONE);
		}
	}
}
