/*
 * Shows a single-page ranking: a pull-to-refresh list, driven by a RoomRankAdapter set to the
 * "bull_gift_rank" type, is the only page of a CustomViewPager, and a header above it presents the
 * first three entries as a podium. onCreateView inflates the layout and the header, and binds the
 * podium views in initHeaderViews. It then requests the "bull_reward_rank_tip" common config and
 * calls initRefresh, which starts the first refresh at once. Helper classes outside this package
 * reach the private views, the adapter and rankKey through the static accessors at the bottom, and
 * can fill the podium through the static showTopThree bridge.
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
import unnamed.BullRewardRankAvatarClickListener;
import unnamed.BullRewardRankIconClickListener;
import unnamed.BullRewardRankNicknameClickListener;
import unnamed.BullRewardRankRefresher;
import unnamed.BullRewardRankTitleCallback;
import unnamed.ContactService;
import unnamed.DensityUtil;
import unnamed.ImageLoadHelper;
import unnamed.RankUser;
import unnamed.RoomRankAdapter;
import unnamed.ServiceLocator2;
import unnamed.UserManager;
import unnamed.ViewListPagerAdapter;

public class BullRewardRankFragment extends BaseFragment {


	private PullToRefreshListView listView;
	private RoomRankAdapter adapter;
	private View header;

	private CustomViewPager viewPager;

	private List<View> views;
	private TextView tipText;
	private View hasAnchor;
	private View noAnchor;
	private TextView secondText;
	/**
	 * Set from outside through setRankKey; inside this class it is only read back by the static
	 * getRankKey accessor.
	 */
	private String rankKey;
	// head title img
	private ImageView numberOneHead;
	private ImageView numberTwoHead;
	private ImageView numberThreeHead;
	// number one
	private View numberOne;
	private View numberOneRelation;
	private TextView numberOneName;
	private TextView numberOneRelationText;
	// number two
	private View numberTwo;
	private View numberTwoRelation;
	private TextView numberTwoName;
	private TextView numberTwoRelationText;
	// number three
	private View numberThree;
	private TextView numberThreeName;
	private View numberThreeRelation;
	private TextView numberThreeRelationText;

	private View numberOneLoc;
	private View numberOneLocMask;

	private View numberTwoLoc;
	private View numberTwoLocMask;

	private View numberThreeLoc;
	private View numberThreeLocMask;

	private View numberOneSeq;
	private View numberTwoSeq;
	private View numberThreeSeq;
	private ImageView numberOnePic;
	private ImageView numberTwoPic;
	private ImageView numberThreePic;
	private TextView numberOneLevel;
	private TextView numberTwoLevel;
	private TextView numberThreeLevel;
	private View noNumberView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated with a null root, so layout_ attributes on the layout's root element are not
		// applied.
		View view = inflater.inflate(R.layout.fragment_anchor_rank,
				null);

		adapter = new RoomRankAdapter(getActivity());
		adapter.setRankType("bull_gift_rank");
		// The list is built in code rather than taken from the layout, and it becomes the single
		// page handed to the pager below.
		listView = new PullToRefreshListView(getActivity());
		// No row dividers, and a fully transparent selector so that a pressed row shows no
		// highlight.
		listView.setDivider(null);
		listView.setSelector(new ColorDrawable(0x00000000));
		listView.setAdapter(adapter);

		viewPager = (CustomViewPager) view.findViewById(R.id.anchor_view_pager);
		views = new ArrayList<View>();
		views.add(listView);

		// The podium header is inflated on its own and added to the list as a header view, so it
		// scrolls with the rows; initHeaderViews must run after this, because it looks up every
		// podium view inside header.
		header = LayoutInflater.from(getActivity()).inflate(R.layout.bull_rank_header,null);
		View oneToTwo = header.findViewById(R.id.two_to_one);
		// Sizes the two spacer views so that three 102 dp slots and four equal gaps span the
		// screen width. For example, on a 1080 px screen where dp2px(102) returns 306, (1080 -
		// 918) / 4 = 40 px per gap, and integer division drops any remainder.
		oneToTwo.getLayoutParams().width = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(102.0F) * 3) / 4;
		View threeToOne = header.findViewById(R.id.one_to_three);
		threeToOne.getLayoutParams().width = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(102.0F) * 3) / 4;
		listView.addHeaderView(header);

		// This local ViewListPagerAdapter shadows the adapter field, so the field still refers to
		// the RoomRankAdapter that the list uses and that getAdapter returns.
		ViewListPagerAdapter adapter = new ViewListPagerAdapter(views);
		viewPager.setAdapter(adapter);

		// tipText, hasAnchor, noAnchor and secondText come from the outer layout, not the header,
		// and leave this class only through the accessors.
		tipText = (TextView) view.findViewById(R.id.tip);

		// Asks ChargeActionManager for the common config keyed "bull_reward_rank_tip". The reply
		// goes to a BullRewardRankTitleCallback built with this fragment, and the request is made
		// after tipText has been bound.
		ServiceLocator2.get(ChargeActionManager.class).getCommonConfig("bull_reward_rank_tip", new BullRewardRankTitleCallback(this, this));

		hasAnchor = view.findViewById(R.id.has_anchor);
		noAnchor = view.findViewById(R.id.no_anchor);
		secondText = (TextView) view.findViewById(R.id.txt_2);

		// Order matters: the podium fields must be bound before initRefresh starts loading,
		// because showTopThree uses every one of them directly.
		initHeaderViews();
		initRefresh();
		return view;
	}

	/**
	 * Caches the podium views from header into fields, one group per slot; header must already be
	 * inflated, and each id has to exist in bull_rank_header for the casts and later calls to
	 * work.
	 */
	private void initHeaderViews(){
		// number one
		noNumberView = header.findViewById(R.id.no_number1);
		numberOneHead = (ImageView)header.findViewById(R.id.number_one_head);
		numberOne = header.findViewById(R.id.number_one);
		numberOneName = (TextView) header.findViewById(R.id.number_one_name);
		numberOneRelationText = (TextView) header.findViewById(R.id.number_one_relation_txt);
        numberOneRelation = header.findViewById(R.id.number_one_relation);
        numberOneLocMask = header.findViewById(R.id.number_one_loc_mask);
        numberOneLoc = header.findViewById(R.id.number_one_loc);
        numberOneSeq = header.findViewById(R.id.number_one_seq);
        numberOnePic = (ImageView)header.findViewById(R.id.number_one_pic);
        numberOneLevel = (TextView)header.findViewById(R.id.number_one_level);

		// number two
        numberTwoHead = (ImageView)header.findViewById(R.id.number_two_head);
		numberTwo = header.findViewById(R.id.number_two);
		numberTwoName = (TextView) header.findViewById(R.id.number_two_name);
		numberTwoRelationText = (TextView) header.findViewById(R.id.number_two_relation_txt);
        numberTwoRelation = header.findViewById(R.id.number_two_relation);
        numberTwoLocMask = header.findViewById(R.id.number_two_loc_mask);
        numberTwoLoc = header.findViewById(R.id.number_two_loc);
        numberTwoSeq = header.findViewById(R.id.number_two_seq);
        numberTwoPic = (ImageView)header.findViewById(R.id.number_two_pic);
        numberTwoLevel = (TextView)header.findViewById(R.id.number_two_level);

		// number three
        numberThreeHead = (ImageView)header.findViewById(R.id.number_three_head);
		numberThree = header.findViewById(R.id.number_three);
		numberThreeName = (TextView) header.findViewById(R.id.number_three_name);
		numberThreeRelationText = (TextView) header.findViewById(R.id.number_three_relation_txt);
        numberThreeRelation = header.findViewById(R.id.number_three_relation);
        numberThreeLocMask = header.findViewById(R.id.number_three_loc_mask);
        numberThreeLoc = header.findViewById(R.id.number_three_loc);
        numberThreeSeq = header.findViewById(R.id.number_three_seq);
        numberThreePic = (ImageView)header.findViewById(R.id.number_three_pic);
        numberThreeLevel = (TextView)header.findViewById(R.id.number_three_level);
    }

	/**
	 * Fills the three podium slots from the front of data and consumes it: each filled slot takes
	 * its entry with remove(0). A list of five therefore comes back holding only the original
	 * fourth and fifth entries, and data must be mutable. Every slot is first reset to hidden
	 * views, a blank name, the default head image and no click listener, so a slot that a short
	 * list leaves unfilled shows nothing from an earlier call.
	 */
	private void showTopThree(List<RankUser> data){
		// The current user's uid decides, for each slot, whether the loc views are shown instead
		// of setting a click listener; a slot holding the current user is not clickable.
		int selfUid = ServiceLocator2.getService(UserManager.class).getCurrentUser().getUid();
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

		// Listeners are cleared up front because a slot only gets a new listener in the else
		// branches below; without this, a slot now holding the current user, or nobody, would keep
		// an old one.
		numberOne.setOnClickListener(null);
		numberTwo.setOnClickListener(null);
		numberThree.setOnClickListener(null);


		// An empty list shows only the no_number1 view. With two entries, slots one and two are
		// filled and slot three keeps its reset state.
		if(data.size()==0){
			noNumberView.setVisibility(View.VISIBLE);
		}else {
			noNumberView.setVisibility(View.GONE);

			if (data.size() > 0) {
				numberOneRelation.setVisibility(View.VISIBLE);
				numberOneSeq.setVisibility(View.VISIBLE);
				numberOneLevel.setVisibility(View.VISIBLE);
				RankUser rankUser = data.remove(0);
				// Slot one shows the raw nickname, while slots two and three pass uid and nickname
				// to ContactService.getDisplayName.
				numberOneName.setText(rankUser.getNickName());
				ImageLoadHelper.displayImage(rankUser.getHeadImgUrl(), numberOneHead, R.drawable.head_unkonw_r);
				// The diamond count goes into the relation text and the level into the level view,
				// both turned into text by string concatenation.
				numberOneRelationText.setText(rankUser.getDiamond() + "");
				numberOneLevel.setText(rankUser.getLevel() + "");

				if (selfUid == rankUser.getUid()) {
					numberOneLoc.setVisibility(View.VISIBLE);
					numberOneLocMask.setVisibility(View.VISIBLE);
				} else {
					numberOneLoc.setVisibility(View.GONE);
					numberOneLocMask.setVisibility(View.GONE);

					// Each slot uses its own listener class (BullRewardRankAvatarClickListener,
					// BullRewardRankNicknameClickListener and BullRewardRankIconClickListener for
					// slots one to three), and each listener is given this fragment and the slot's
					// RankUser.
					numberOne.setOnClickListener(new BullRewardRankAvatarClickListener(this, rankUser));
				}
			}

			if (data.size() > 0) {
				numberTwoRelation.setVisibility(View.VISIBLE);
				numberTwoSeq.setVisibility(View.VISIBLE);
				numberTwoLevel.setVisibility(View.VISIBLE);
				RankUser rankUser = data.remove(0);
				String name = ServiceLocator2.getService(ContactService.class).getDisplayName(rankUser.getUid(), rankUser.getNickName());
				numberTwoName.setText(name);
				ImageLoadHelper.displayImage(rankUser.getHeadImgUrl(), numberTwoHead, R.drawable.head_unkonw_r);
				numberTwoRelationText.setText(rankUser.getDiamond() + "");
				numberTwoLevel.setText(rankUser.getLevel() + "");
				if (selfUid == rankUser.getUid()) {
					numberTwoLoc.setVisibility(View.VISIBLE);
					numberTwoLocMask.setVisibility(View.VISIBLE);
				} else {
					numberTwoLoc.setVisibility(View.GONE);
					numberTwoLocMask.setVisibility(View.GONE);
					numberTwo.setOnClickListener(new BullRewardRankNicknameClickListener(this, rankUser));
				}
			}

			if (data.size() > 0) {
				numberThreeRelation.setVisibility(View.VISIBLE);
				numberThreeSeq.setVisibility(View.VISIBLE);
				numberThreeLevel.setVisibility(View.VISIBLE);
				RankUser rankUser = data.remove(0);
				String name = ServiceLocator2.getService(ContactService.class).getDisplayName(rankUser.getUid(), rankUser.getNickName());
				numberThreeName.setText(name);
				ImageLoadHelper.displayImage(rankUser.getHeadImgUrl(), numberThreeHead, R.drawable.head_unkonw_r);
				numberThreeRelationText.setText(rankUser.getDiamond() + "");
				numberThreeLevel.setText(rankUser.getLevel() + "");
				if (selfUid == rankUser.getUid()) {
					numberThreeLoc.setVisibility(View.VISIBLE);
					numberThreeLocMask.setVisibility(View.VISIBLE);
				} else {
					numberThreeLoc.setVisibility(View.GONE);
					numberThreeLocMask.setVisibility(View.GONE);
					numberThree.setOnClickListener(new BullRewardRankIconClickListener(this, rankUser));
				}
			}
		}
	}

	public void setRankKey(String rankKey) {
		this.rankKey = rankKey;
	}
	/**
	 * Pull-to-refresh only, with no load-more paging. startRefresh begins the first load as soon
	 * as the view is built, whereas IntimacyRankFragment waits until its tab is visible.
	 */
	private void initRefresh() {
		listView.setCanLoadMore(false);
		listView.setCanRefresh(true);
		// The refresher is constructed with this fragment, which gives it the static accessors
		// below as its way to the list, adapter and podium.
		listView.setOnRefreshListener(new BullRewardRankRefresher(this));
		listView.startRefresh();
	}

    // Accessors for the screen's helpers (unnamed package).
    public static RoomRankAdapter getAdapter(BullRewardRankFragment o) { return o.adapter; }
    public static View getHasAnchor(BullRewardRankFragment o) { return o.hasAnchor; }
    public static PullToRefreshListView getListView(BullRewardRankFragment o) { return o.listView; }
    public static View getNoAnchor(BullRewardRankFragment o) { return o.noAnchor; }
    public static String getRankKey(BullRewardRankFragment o) { return o.rankKey; }
    public static TextView getSecondText(BullRewardRankFragment o) { return o.secondText; }
    public static TextView getTipText(BullRewardRankFragment o) { return o.tipText; }
    /**
     * Static bridge to the private showTopThree; the same rule applies, so the list passed in
     * loses its first three entries.
     */
    public static void showTopThree(BullRewardRankFragment o, List<RankUser> data) { o.showTopThree(data); }
}
