/*
 * Shows a ranking of hosts with their diamond counts. onCreateView builds a pull-to-refresh list
 * and makes it the only page of a view pager. It adds a header with three podium slots and asks
 * ChargeActionManager for a tip text. Its last step starts a refresh. Listener classes such as
 * ZhuboRankRefreshListener and RankTipCallback receive this fragment. They reach its views,
 * adapter and first-place id through the static accessors, fill the podium through updateTopThree
 * and record the leader through refreshTopUserId. The header slot fields must be looked up before
 * showTopThree can run.
 */
package com.valnetec.coco.voice.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.base.BaseFragment;
import com.valnetec.coco.ui.CustomViewPager;
import com.valnetec.coco.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.RoomRankAdapter;
import unnamed.ViewListPagerAdapter;
import unnamed.ZhuboRankRefreshListener;
import unnamed.UserManager;
import unnamed.ContactManager;
import unnamed.RankTipCallback;
import unnamed.RankUser;
import unnamed.DensityUtil;
import unnamed.ImageLoadHelper;
import unnamed.RoomRankAdapter;
import unnamed.ZhuboCardClickListener;
import unnamed.UserManager;
import unnamed.ChargeActionManager;
import unnamed.ServiceLocator2;
import unnamed.RankUser;

public class ZhuboRankFragment extends BaseFragment {

	/**
	 * Created in code rather than inflated; it reaches the screen only as a page of viewPager.
	 */
	private PullToRefreshListView listView;
	private RoomRankAdapter adapter;

	/**
	 * Pages for viewPager; listView is the only entry added.
	 */
	private List<View> pageViews;
	private CustomViewPager viewPager;
	private TextView tipView;
	private View headerView;
	private View topView;
	private View emptyView;

	/**
	 * Shown in place of the podium when showTopThree receives an empty list.
	 */
	private View emptyTip;
	/**
	 * Each podium slot has a clickable layout, avatar, name, score, container, badge and icon. It
	 * also has markers that appear only when the slot holds the signed-in user; third place uses
	 * mark3 and mark3b where the others use mark and flag.
	 */
	private View item1Layout;
	private ImageView avatar1;
	private TextView name1;
	private TextView score1;
	private View container1;
	private View mark1;
	private View flag1;
	private View item2Layout;
	private ImageView avatar2;
	private TextView name2;
	private TextView score2;
	private View container2;
	private View mark2;
	private View flag2;
	private View item3Layout;
	private ImageView avatar3;
	private TextView name3;
	private TextView score3;
	private View container3;
	private View mark3b;
	private View mark3;
	/**
	 * Uid of the first ranked entry, or -1 once loadTopUserId has run with no usable entry; it is
	 * 0 before that first run.
	 */
	private int topUserId;
	private View badge1;
	private View badge2;
	private View badge3;
	private ImageView icon1;
	private ImageView icon2;
	private ImageView icon3;

	// 供外部监听类访问本页面的状态
	public static TextView getTipView(ZhuboRankFragment fragment) {
		return fragment.tipView;
	}

	/**
	 * showTopThree removes each entry it shows, so the caller's list loses up to its first three
	 * items.
	 */
	public static void updateTopThree(ZhuboRankFragment fragment, List list) {
		fragment.showTopThree(list);
	}

	public static void refreshTopUserId(ZhuboRankFragment fragment, List<RankUser> list) {
		fragment.loadTopUserId(list);
	}

	public static int getTopUserId(ZhuboRankFragment fragment) {
		return fragment.topUserId;
	}

	public static View getTopView(ZhuboRankFragment fragment) {
		return fragment.topView;
	}

	public static View getEmptyView(ZhuboRankFragment fragment) {
		return fragment.emptyView;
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
		// Inflated without a parent, so the root's layout params are not resolved against
		// container.
		View rootView = inflater.inflate(R.layout.fragment_zhubo_rank, null);

		//zhubo rank
		adapter = new RoomRankAdapter(getActivity());
		// The rank type string tells the shared RoomRankAdapter which ranking it is rendering.
		adapter.setRankType("zhubo_rank");

		listView = new PullToRefreshListView(getActivity());
		// The divider is cleared on the inner ListView that getmListView returns, not on the
		// wrapper.
		listView.getmListView().setDivider(null);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setAdapter(adapter);

		viewPager = (CustomViewPager) rootView.findViewById(R.id.viewPager);
        pageViews = new ArrayList<View>();
		pageViews.add(listView);

		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_zhubo_rank_header, null);
		// 三个102dp头像之外的宽度平分为四个间隙
		headerView.findViewById(R.id.gap1).getLayoutParams().width = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(102.0f) * 3) / 4;
		// Same width as gap1. If the screen is 1080 px wide and dip2px(102) returns 306 px, each
		// gap is (1080 - 918) / 4 = 40 px.
		headerView.findViewById(R.id.gap3).getLayoutParams().width = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(102.0f) * 3) / 4;
		// The header becomes the first scrolling row of the list, above the adapter rows.
		listView.getmListView().addHeaderView(headerView);

		// This local pager adapter shadows the field, which keeps the RoomRankAdapter.
		ViewListPagerAdapter adapter = new ViewListPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
        
        tipView = (TextView) rootView.findViewById(R.id.tipView);
        
        // tipView must already be found at this point, because RankTipCallback is handed the view
        // itself.
        ServiceLocator2.getManager(ChargeActionManager.class).queryAction("rank_tip", new RankTipCallback(getTipView(this), this));

		topView = rootView.findViewById(R.id.topView);
		emptyView = rootView.findViewById(R.id.emptyView);

		// Runs after headerView is inflated, because every lookup reads headerView. setupRefresh
		// comes last so the slot fields exist before the first refresh starts.
		findItemViews();
		setupRefresh();
		return rootView;
	}

	private void findItemViews() {
		emptyTip = headerView.findViewById(R.id.emptyTip);
		// 冠軍
		avatar1 = (ImageView) headerView.findViewById(R.id.avatar1);
		item1Layout = headerView.findViewById(R.id.item1Layout);
		name1 = (TextView) headerView.findViewById(R.id.name1);
		score1 = (TextView) headerView.findViewById(R.id.score1);
		container1 = headerView.findViewById(R.id.container1);
		mark1 = headerView.findViewById(R.id.mark1);
		flag1 = headerView.findViewById(R.id.flag1);
		badge1 = headerView.findViewById(R.id.badge1);
		icon1 = (ImageView) headerView.findViewById(R.id.icon1);
		// 亞軍
		avatar2 = (ImageView) headerView.findViewById(R.id.avatar2);
		item2Layout = headerView.findViewById(R.id.item2Layout);
		name2 = (TextView) headerView.findViewById(R.id.name2);
		score2 = (TextView) headerView.findViewById(R.id.score2);
		container2 = headerView.findViewById(R.id.container2);
		mark2 = headerView.findViewById(R.id.mark2);
		flag2 = headerView.findViewById(R.id.flag2);
		badge2 = headerView.findViewById(R.id.badge2);
		icon2 = (ImageView) headerView.findViewById(R.id.icon2);
		// 季軍
		avatar3 = (ImageView) headerView.findViewById(R.id.avatar3);
		item3Layout = headerView.findViewById(R.id.item3Layout);
		name3 = (TextView) headerView.findViewById(R.id.name3);
		score3 = (TextView) headerView.findViewById(R.id.score3);
		container3 = headerView.findViewById(R.id.container3);
		mark3b = headerView.findViewById(R.id.mark3b);
		mark3 = headerView.findViewById(R.id.mark3);
		badge3 = headerView.findViewById(R.id.badge3);
		icon3 = (ImageView) headerView.findViewById(R.id.icon3);
	}

	/**
	 * First hides every slot part and clears all three click listeners, so a shorter list leaves
	 * no stale slot from the last call. Then it fills slots from the front of the list. For
	 * example, a two-entry list fills first and second place, leaves third hidden and ends empty.
	 * The list must not be null, since size() is called on it.
	 */
	private void showTopThree(List<RankUser> topThreeZhubo) {
		int userId = ServiceLocator2.getManager(UserManager.class).getAccountInfo().getUid();

		container1.setVisibility(View.GONE);
		container2.setVisibility(View.GONE);
		container3.setVisibility(View.GONE);
		badge1.setVisibility(View.GONE);
		icon1.setVisibility(View.GONE);
		badge2.setVisibility(View.GONE);
		icon2.setVisibility(View.GONE);
		badge3.setVisibility(View.GONE);
		icon3.setVisibility(View.GONE);
		flag1.setVisibility(View.GONE);
		mark1.setVisibility(View.GONE);
		flag2.setVisibility(View.GONE);
		mark2.setVisibility(View.GONE);
		mark3.setVisibility(View.GONE);
		mark3b.setVisibility(View.GONE);
		item1Layout.setOnClickListener(null);
		item2Layout.setOnClickListener(null);
		item3Layout.setOnClickListener(null);

		if (topThreeZhubo.size() == 0) {
			emptyTip.setVisibility(View.VISIBLE);
		} else {
			emptyTip.setVisibility(View.GONE);
			if (topThreeZhubo.size() > 0) {  // 冠军
				container1.setVisibility(View.VISIBLE);
				badge1.setVisibility(View.VISIBLE);
				// Taking index 0 each time means the next block sees the following entry at index
				// 0.
				final RankUser topUser = topThreeZhubo.remove(0);
				// ContactManager picks the name shown from the uid and the ranking's nickname.
				String userName = ServiceLocator2.getManager(ContactManager.class).getDisplayName(topUser.getUid(), topUser.getNickName());
				name1.setText(userName);
				ImageLoadHelper.displayImage(topUser.getHeadImgUrl(), avatar1, R.drawable.ic_default_avatar);
				// The diamond count is turned into text by string concatenation.
				score1.setText(topUser.getDiamond() + "");

				// The signed-in user's own slot gets the markers and keeps the null listener set
				// above, so it does not respond to taps.
				if (userId == topUser.getUid()) {
					flag1.setVisibility(View.VISIBLE);
					mark1.setVisibility(View.VISIBLE);
				} else {
					flag1.setVisibility(View.GONE);
					mark1.setVisibility(View.GONE);
					item1Layout.setOnClickListener(new ZhuboCardClickListener(this, topUser));
				}
			}

			if (topThreeZhubo.size() > 0) {  // 亚军
				container2.setVisibility(View.VISIBLE);
				badge2.setVisibility(View.VISIBLE);
				final RankUser runnerup = topThreeZhubo.remove(0);
				String userName = ServiceLocator2.getManager(ContactManager.class).getDisplayName(runnerup.getUid(), runnerup.getNickName());
				name2.setText(userName);
				ImageLoadHelper.displayImage(runnerup.getHeadImgUrl(), avatar2, R.drawable.ic_default_avatar);
				score2.setText(runnerup.getDiamond() + "");

				if (userId == runnerup.getUid()) {
					flag2.setVisibility(View.VISIBLE);
					mark2.setVisibility(View.VISIBLE);
				} else {
					flag2.setVisibility(View.GONE);
					mark2.setVisibility(View.GONE);
					item2Layout.setOnClickListener(new ZhuboCardClickListener(this, runnerup));
				}
			}

			if (topThreeZhubo.size() > 0) {  // 季军
				container3.setVisibility(View.VISIBLE);
				badge3.setVisibility(View.VISIBLE);
				final RankUser gokatteNo1 = topThreeZhubo.remove(0);
				String userName = ServiceLocator2.getManager(ContactManager.class).getDisplayName(gokatteNo1.getUid(), gokatteNo1.getNickName());
				name3.setText(userName);
				ImageLoadHelper.displayImage(gokatteNo1.getHeadImgUrl(), avatar3, R.drawable.ic_default_avatar);
				score3.setText(gokatteNo1.getDiamond() + "");

				// Third place toggles mark3 and mark3b instead of a mark and flag pair.
				if (userId == gokatteNo1.getUid()) {
					mark3.setVisibility(View.VISIBLE);
					mark3b.setVisibility(View.VISIBLE);
				} else {
					mark3.setVisibility(View.GONE);
					mark3b.setVisibility(View.GONE);
					item3Layout.setOnClickListener(new ZhuboCardClickListener(this, gokatteNo1));
				}
			}

		}
	}

	/**
	 * Load-more is off and pull-down refresh is on. triggerRefresh starts the first load at once,
	 * with no user gesture.
	 */
	private void setupRefresh() {
		listView.setCanLoadMore(false);
		listView.setCanRefresh(true);
		listView.setOnRefreshListener(new ZhuboRankRefreshListener(this));
		
		listView.triggerRefresh();
	}


	/**
	 * Resets to -1 first, so a null list, an empty list or a first uid of 0 or below all leave -1.
	 * A first uid of 0 gives -1, not 0.
	 */
	private void loadTopUserId(List<RankUser> topZhubo) {
		topUserId = -1;
		if (topZhubo != null && topZhubo.size() > 0 && topZhubo.get(0).getUid() > 0) {
			topUserId = topZhubo.get(0).getUid();
		}
	}

}
