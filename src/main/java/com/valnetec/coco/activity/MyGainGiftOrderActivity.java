/*
 * Shows a ranking of gift contributors to the user in a pull-to-refresh list whose header holds
 * the top three. onCreate builds the shared row list and adapter, sets the title bar, then adds
 * the header and adapter to the list and triggers its first refresh. The refresh and load-more
 * listeners call refresh and loadMore, which send the request with loadCallback or
 * loadMoreCallback. Those callbacks hold the activity and reach the rows, adapter, list, empty
 * view and request params through the static accessors, and showTopThree moves the first rows into
 * the header.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.CommonTitleBar;
import com.valnetec.coco.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.GiftOrderBackClickListener;
import unnamed.GiftOrderRefreshListener;
import unnamed.GiftOrderLoadMoreListener;
import unnamed.GiftOrderFirstAvatarClickListener;
import unnamed.GiftOrderSecondAvatarClickListener;
import unnamed.GiftOrderThirdAvatarClickListener;
import unnamed.GiftOrderLoadCallback;
import unnamed.GiftOrderLoadMoreCallback;
import unnamed.GiftOrderAdapter;
import unnamed.ImageLoadHelper;
import unnamed.AccountManager;
import unnamed.GiftConfigManager;
import unnamed.RoomOperationCallback;
import unnamed.ServiceLocator;
import unnamed.SessionViewState;

public class MyGainGiftOrderActivity extends BaseFinishActivity {

	/**
	 * Handed to the adapter in initData and reached by the load callbacks through getGifts.
	 */
	private List<SessionViewState> gifts;
	private PullToRefreshListView listView;

	private TextView topName;
	private TextView topScore;
	private ImageView topAvatar;
	private TextView secondName;
	private TextView secondScore;
	private ImageView secondAvatar;
	private TextView thirdName;
	private TextView thirdScore;
	private ImageView thirdAvatar;

	private GiftOrderAdapter adapter;
	View headerView;

	private View emptyView;

	/**
	 * Counts pages asked for: refresh sets it to 0 and each loadMore adds one.
	 */
	private int pageIndex = 0;
	/**
	 * Paging state from the last answer, stored by the callbacks through setRequestParams; refresh
	 * sets it back to null to ask for the first page.
	 */
	private Map requestParams = null;

	public static void start(Context context) {
		Intent intent = new Intent(context, MyGainGiftOrderActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_gain_gift_order);
		// initData must run before initListView, because initListView sets the adapter that
		// initData creates.
		initData();
		initViews();

		initListView();
	}

	private void initData() {
		gifts = new ArrayList<SessionViewState>();
		adapter = new GiftOrderAdapter(this);
		adapter.setData(gifts);
	}

	@Override
	public void initViews() {
		CommonTitleBar mTitleBar = (CommonTitleBar) findViewById(R.id.g_common_title_bar);
		mTitleBar.setMiddleTitle("\u793c\u7269\u8d21\u732e\u699c");
		mTitleBar.setLeftImageClickListener(new GiftOrderBackClickListener(this));
	}

	private void initListView() {
		// Inflated without a parent; addHeaderView below attaches it to the list.
		headerView = LayoutInflater.from(this).inflate(R.layout.my_gain_gift_order_list_header, null);
		listView = (PullToRefreshListView) findViewById(R.id.my_gain_gift_order_list_view);
		listView.setOnRefreshListener(new GiftOrderRefreshListener(this));
		listView.setOnLoadMoreListener(new GiftOrderLoadMoreListener(this));
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		// Starts the first load; onCreate makes no separate initial request.
		listView.triggerRefresh();

		emptyView = findViewById(R.id.empty_view);

		bindHeader();
	}

	private void bindHeader() {
		topAvatar = (ImageView) headerView.findViewById(R.id.avatar_top);
		topName = (TextView) headerView.findViewById(R.id.name_top);
		topScore = (TextView) headerView.findViewById(R.id.score_top);

		secondAvatar = (ImageView) headerView.findViewById(R.id.avatar_second);
		secondName = (TextView) headerView.findViewById(R.id.name_second);
		secondScore = (TextView) headerView.findViewById(R.id.score_second);

		thirdAvatar = (ImageView) headerView.findViewById(R.id.avatar_third);
		thirdName = (TextView) headerView.findViewById(R.id.name_third);
		thirdScore = (TextView) headerView.findViewById(R.id.score_third);
	}

	/**
	 * Built at construction with the activity passed twice; one callback instance handles
	 * first-page answers and the other next-page answers.
	 */
	private RoomOperationCallback<Map> loadCallback = new GiftOrderLoadCallback(
			this, this);

	private RoomOperationCallback<Map> loadMoreCallback = new GiftOrderLoadMoreCallback(
			this, this);

	private void requestGifts(
			RoomOperationCallback<Map> callback) {
		// Refresh and load more share this call; only requestParams and the callback differ
		// between them.
		ServiceLocator.get(GiftConfigManager.class).loadGainGiftOrder(10,
				requestParams, callback);
	}

	@Override
	public void onDestroy() {
		ServiceLocator.release(this);
		super.onDestroy();
	}

	// The first three entries are taken out of the list and shown in the header
	private void showGifts(List<SessionViewState> gains) {
		ServiceLocator.get(AccountManager.class).getAccountInfo().getUid();
		// All three scores are hidden first, so a slot with no entry in this answer shows no
		// score.
		topScore.setVisibility(View.GONE);
		secondScore.setVisibility(View.GONE);
		thirdScore.setVisibility(View.GONE);

		// An empty answer hides the whole header and shows the empty view instead.
		if (gains.size() == 0) {
			headerView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			headerView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);

			// Each block below takes the current first row with remove(0), so the caller's list
			// shrinks. With 5 rows all three slots fill and 2 rows stay; with 2 rows only the
			// first two slots fill and the third score stays hidden.
			if (gains.size() > 0) {
				topScore.setVisibility(View.VISIBLE);
				final SessionViewState gain1 = gains.remove(0);
				final String showName = gain1.getUser().getShowName();

				topName.setText(showName);
				ImageLoadHelper.displayImage(gain1.getUser().getHeadImgUrl(), topAvatar, R.drawable.default_avatar);
				topName.setCompoundDrawables(null, null, null, null);
				topAvatar.setOnClickListener(new GiftOrderFirstAvatarClickListener(this, gain1));

				topScore.setText(gain1.getScore() + "");
			}

			if (gains.size() > 0) {
				secondScore.setVisibility(View.VISIBLE);
				final SessionViewState gain2 = gains.remove(0);
				final String showName = gain2.getUser().getShowName();

				secondName.setText(showName);
				ImageLoadHelper.displayImage(gain2.getUser().getHeadImgUrl(), secondAvatar, R.drawable.default_avatar);
				secondScore.setText(gain2.getScore() + "");

				secondName.setCompoundDrawables(null, null, null, null);
				secondAvatar.setOnClickListener(new GiftOrderSecondAvatarClickListener(this, gain2));
			}

			if (gains.size() > 0) {
				thirdScore.setVisibility(View.VISIBLE);
				final SessionViewState gain3 = gains.remove(0);
				final String showName = gain3.getUser().getShowName();
				thirdName.setText(showName);
				ImageLoadHelper.displayImage(gain3.getUser().getHeadImgUrl(), thirdAvatar, R.drawable.default_avatar);
				thirdScore.setText(gain3.getScore() + "");
				thirdAvatar.setOnClickListener(new GiftOrderThirdAvatarClickListener(this, gain3));
			}
		}
	}

	// Accessors for the screen's helpers (unnamed package).

	public static List<SessionViewState> getGifts(MyGainGiftOrderActivity activity) {
		return activity.gifts;
	}

	public static GiftOrderAdapter getAdapter(MyGainGiftOrderActivity activity) {
		return activity.adapter;
	}

	public static PullToRefreshListView getListView(MyGainGiftOrderActivity activity) {
		return activity.listView;
	}

	public static View getEmptyView(MyGainGiftOrderActivity activity) {
		return activity.emptyView;
	}

	/**
	 * Returns the params it stored, so a callback can store and use them in one expression.
	 */
	public static Map setRequestParams(MyGainGiftOrderActivity activity, Map params) {
		activity.requestParams = params;
		return params;
	}

	/** Asks for the first page again (a refresh). */
	public static void refresh(MyGainGiftOrderActivity activity) {
		// Clearing the params and the page count starts the request over from the first page, and
		// loadCallback handles the answer instead of loadMoreCallback.
		activity.requestParams = null;
		activity.pageIndex = 0;
		activity.requestGifts(activity.loadCallback);
	}

	/** Asks for the next page. */
	public static void loadMore(MyGainGiftOrderActivity activity) {
		// requestParams is kept, so the next page follows from what the last answer stored through
		// setRequestParams.
		activity.pageIndex++;
		activity.requestGifts(activity.loadMoreCallback);
	}

	/** Puts the first three of the rows into the header (they leave the list). */
	public static void showTopThree(MyGainGiftOrderActivity activity, List<SessionViewState> rows) {
		activity.showGifts(rows);
	}
}
