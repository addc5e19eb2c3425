/*
 * Builds the main lobby: a pull-to-refresh room list. Its header holds a rotating banner, sign-in,
 * ranking, create-room and my-room entries, plus a strip of KTV rooms; its footer opens the full
 * room list. onCreate fills the views from data MainApi already holds, requests banners
 * asynchronously, registers seven event listeners and starts a refresh; onDestroy unregisters the
 * same seven. onResume restarts the banner and shows one of three connection states; the connected
 * state requests rooms again. Listener and callback objects reach private state through the static
 * methods at the end.
 */
package com.valnetec.common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseKickActivity;
import com.valnetec.common.me.MeActivity;
import com.valnetec.common.me.welfare.WelfareActivity;
import com.valnetec.common.rank.GlobalRankListActivity;
import com.valnetec.common.room.RadioRoomListActivity;
import com.valnetec.common.ui.VTBannerLayout;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChargeActionManager;
import unnamed.ApplyHostCallback;
import unnamed.BannerClickListener2;
import unnamed.BannerListResult;
import unnamed.BannerUpdateListener2;
import unnamed.DensityUtil;
import unnamed.DownloadCompleteListener2;
import unnamed.DownloadErrorListener2;
import unnamed.DownloadPausedListener;
import unnamed.DownloadStartListener2;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.FinishClickListener3;
import unnamed.ImageLoadHelper;
import unnamed.IndexedValue;
import unnamed.ItemClickListener2;
import unnamed.ItemOpenClickListener;
import unnamed.Logger2;
import unnamed.LoginStatusEvent;
import unnamed.MainApi;
import unnamed.NetworkCheckClickListener;
import unnamed.ResultCallback3;
import unnamed.RefreshCallback3;
import unnamed.RefreshListener6;
import unnamed.RoomBanner;
import unnamed.RoomInfo;
import unnamed.RoomListAdapter4;
import unnamed.RoomListCallback5;
import unnamed.SdkEventListener;
import unnamed.ServiceLocator2;
import unnamed.StatusEventListener;
import unnamed.ThumbnailHelper;
import unnamed.ToastDialogUtil;
import unnamed.UserInfoCallback2;
import unnamed.UserManager;
import unnamed.AppUtils;

public class SdkMainActivity extends BaseKickActivity implements
		View.OnClickListener {

	/**
	 * Null until a callback sets it. While it is empty, tapping create-room requests the
	 * apply-anchor config; otherwise its text is shown as a toast.
	 */
	private String createRoomId;
	private PullToRefreshListView hotGameList;
	private VTBannerLayout bannerLayout;
	private List<RoomBanner> bannerList;
	private View dailySignLayout, rankView, createRoomView, myRoomView;
	private View backView, loadMoreView;
	private TextView titleText, tab1, tab2;
	private View disconnectLayout, connectTipsIcon;
	private TextView connectTips;
	private ImageView disconnectedIcon;
	private ProgressBar progressCircular;
	private RoomListAdapter4 roomAdapter;
	private List<RoomInfo> ktvRooms;
	private ViewGroup ktvRoomContainer;
	private RefreshListener6 refreshListener = new RefreshCallback3(this);

	/**
	 * Listeners and callbacks are built once per activity and kept in fields. This lets
	 * unregisterEventListeners pass the exact instances that were registered.
	 */
	private EventListener downloadCancelListener = new DownloadPausedListener(
			this);
	private EventListener downloadStartListener = new DownloadStartListener2(
			this);
	private EventListener downloadErrorListener = new DownloadErrorListener2(
			this);
	private EventListener downloadSuccessListener = new DownloadCompleteListener2(
			this);
	private EventListener<BannerListResult> refreshBannerListener = new BannerUpdateListener2(
			this);
	private ResultCallback3<List<RoomBanner>> bannerDataCallback = new RoomListCallback5(
			this, this);
	private BannerClickListener2 bannerClickCallback = new ItemClickListener2(
			this);
	private EventListener<IndexedValue> createVoiceTeamListener = new SdkEventListener(
			this);
	EventListener<LoginStatusEvent> loginStatusListener = new StatusEventListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sdk_main);
		// initHeaderAndList has to run before initData, which uses roomAdapter and
		// ktvRoomContainer. initDisconnectView has to run before onResume, which uses the
		// indicator views.
		initHeaderAndList();
		initData();
		initDisconnectView();
		registerEventListeners();
		hotGameList.startRefresh();
	}

	private void initHeaderAndList() {
		titleText = (TextView) findViewById(R.id.middle_text);
		// When getIntent() returns null, none of the header, footer, list or adapter fields are
		// set.
		if (getIntent() != null) {
			titleText.setText(getIntent().getStringExtra("title"));

			backView = findViewById(R.id.back_v);
			backView.setOnClickListener(new FinishClickListener3(this));

			bannerList = new ArrayList<RoomBanner>();
			// Inflated without a parent, so the view is attached only through addHeaderView below.
			View headerView = LayoutInflater.from(getActivity()).inflate(
					R.layout.activity_sdk_main_header, null, false);
			bannerLayout = (VTBannerLayout) headerView
					.findViewById(R.id.vt_banner_vtl);
			bannerLayout.setHeight();

			// 签到、排行
			dailySignLayout = headerView.findViewById(R.id.daily_sign_layout);
			dailySignLayout.setOnClickListener(this);
			rankView = headerView.findViewById(R.id.rank_v);
			rankView.setOnClickListener(this);

			// 开播、我的房间
			createRoomView = headerView.findViewById(R.id.create_room_v);
			createRoomView.setOnClickListener(this);
			myRoomView = headerView.findViewById(R.id.my_room);
			myRoomView.setOnClickListener(this);

			tab1 = (TextView) headerView.findViewById(R.id.tab_1);
			tab2 = (TextView) headerView.findViewById(R.id.tab_2);
			// For two specific channel names the tab captions are replaced; other channels keep
			// the layout's captions.
			if (AppUtils.getChannel().equals("huawei")
					|| AppUtils.getChannel().equals("hhhuawei")) {
				tab1.setText("推荐房间");
				tab2.setText("热门房间");
			}

			ktvRoomContainer = (ViewGroup) headerView
					.findViewById(R.id.ktv_room_view);

			View footerView = LayoutInflater.from(getActivity()).inflate(
					R.layout.activity_sdk_main_footer, null, false);
			loadMoreView = footerView.findViewById(R.id.load_more);
			loadMoreView.setOnClickListener(this);

			hotGameList = (PullToRefreshListView) findViewById(R.id.hot_game_list);
			hotGameList.setCanRefresh(true);
			// The list's own load-more is off; instead the footer's load_more view opens the full
			// room list through onClick.
			hotGameList.setCanLoadMore(false);
			// Header and footer are added before setAdapter, which older ListView versions
			// require.
			hotGameList.addHeaderView(headerView);
			hotGameList.addFooterView(footerView);
			hotGameList.setOnRefreshListener(refreshListener);
			roomAdapter = new RoomListAdapter4(getActivity());
			hotGameList.setAdapter(roomAdapter);

		}
	}

	private void registerEventListeners() {
		EventManager
				.getInstance()
				.register("com.valnetec.core.manager.event.TYPE_BANNER_CREATE_VOICE_TEAM",
						createVoiceTeamListener);
		EventManager.getInstance().register(
				"com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_BANNER", refreshBannerListener);
		EventManager.getInstance().register(
				"com.valnetec.core.manager.event.DOWNLOAD_ERROR", downloadErrorListener);
		EventManager.getInstance().register(
				"com.valnetec.core.manager.event.DOWNLOAD_SUCCESS", downloadSuccessListener);
		EventManager.getInstance().register(
				"com.valnetec.core.manager.event.DOWNLOAD_START", downloadStartListener);
		EventManager.getInstance().register(
				"com.valnetec.core.manager.event.DOWNLOAD_CANCEL", downloadCancelListener);
		EventManager.getInstance().register(
				"com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", loginStatusListener);
	}

	private void initData() {
		// Banners arrive asynchronously through bannerDataCallback. The room adapter and the KTV
		// rooms are filled right away from what MainApi already holds.
		ServiceLocator2.getService(MainApi.class).fetchSummary(bannerDataCallback);
		roomAdapter.setRooms(ServiceLocator2.getService(MainApi.class).getProfiles());
		ktvRooms = ServiceLocator2.getService(MainApi.class).getLinks();
		renderKtvRooms();
	}

	private void renderKtvRooms() {
		// A null or empty list leaves the existing KTV views in place. Otherwise the container is
		// rebuilt with one inflated view per room.
		if (ktvRooms != null && ktvRooms.size() != 0) {
			ktvRoomContainer.removeAllViews();
			for (RoomInfo roomInfo : ktvRooms) {
				ViewGroup view = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
						R.layout.activity_sdk_ktv_room, null);
				ViewGroup roomView = (ViewGroup) view
						.findViewById(R.id.ktv_room_view);
				ViewGroup.LayoutParams params1 = roomView.getLayoutParams();
				// Height scales with screen width: a 1080 px screen gives 1080 / 2.6 = 415.38,
				// truncated to 415 px. The params are edited in place before the view is added.
				params1.height = (int) (DensityUtil.getScreenWidth() / 2.6);
				ktvRoomContainer.addView(view);
				bindKtvRoom(roomInfo, view);
			}

		}

	}

	private void bindKtvRoom(RoomInfo ktvRoom, ViewGroup view) {
		// A null entry leaves its already added view unbound, showing the layout's defaults.
		if (ktvRoom != null) {
			View clickView = view.findViewById(R.id.ktv_click_view);
			ImageView roomimage = (ImageView) view
					.findViewById(R.id.ktv_room_img);
			TextView room_name = (TextView) view
					.findViewById(R.id.ktv_room_name);
			TextView room_num = (TextView) view.findViewById(R.id.ktv_room_num);
			LinearLayout zhuboLayout = (LinearLayout) view
					.findViewById(R.id.zhubo_img);
			View tag_room_one_pwd = view
					.findViewById(R.id.tag_room_one_pwd);
			tag_room_one_pwd.setVisibility(View.GONE);
			// The tag is shown only when the seat count is exactly 1.
			if (ktvRoom.getSeatCount() == 1) {
				tag_room_one_pwd.setVisibility(View.VISIBLE);
			}
			ImageView gameTag = (ImageView) view.findViewById(R.id.game_tag);
			TextView bullFightSeatBetText = (TextView) view
					.findViewById(R.id.bull_fight_seat_bet_text);
			// Only the first blacklist entry drives both the game tag image and the base-bet text;
			// with no entries, both views are hidden.
			if (ktvRoom.getBlacklist() != null
					&& ktvRoom.getBlacklist().size() > 0) {
				ThumbnailHelper.setThumbnail(gameTag, ktvRoom.getBlacklist()
						.get(0));
				ThumbnailHelper.setBaseBetText(bullFightSeatBetText, ktvRoom
						.getBlacklist().get(0));
			} else {
				gameTag.setVisibility(View.GONE);
				bullFightSeatBetText.setVisibility(View.GONE);
			}
			room_num.setText(String.valueOf(ktvRoom.getCapacity()));
			room_name.setText(ktvRoom.getDescription());
			ImageLoadHelper.displayImageWithDefault(ktvRoom.getIcon(),
					roomimage, R.drawable.bg_c12_tl3dp_tr3dp_round);
			clickView.setOnClickListener(new ItemOpenClickListener(this,
					ktvRoom));
			// With no tags, the avatar row keeps the layout's children. Otherwise it is cleared
			// and refilled with one avatar per tag URL, each with a 10 dp left margin.
			if (ktvRoom.getTags() != null && ktvRoom.getTags().size() > 0) {
				zhuboLayout.removeAllViews();
				for (String iconUrl : ktvRoom.getTags()) {
					View zb_view = LayoutInflater.from(getActivity()).inflate(
							R.layout.item_sdk_zhubo_head, null);
					ImageView zhuboImage = (ImageView) zb_view
							.findViewById(R.id.zhubo_head);
					ImageLoadHelper.displayThumbnail(iconUrl, zhuboImage,
							R.drawable.head_unkonw_r);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					params.setMargins(DensityUtil.dip2px(10.0F), 0, 0, 0);
					zb_view.setLayoutParams(params);
					zhuboLayout.addView(zb_view);
				}
			}
		}
	}

	private void loadRoomsInstance() {
		// The session is reset before the page request; UserInfoCallback2 receives the result
		// together with this activity.
		ServiceLocator2.getService(MainApi.class).resetSession();
		ServiceLocator2.getService(MainApi.class).clearItemPage(8,
				new UserInfoCallback2(this, this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Banner rotation restarts on every resume and stops in onPause, so it runs only while the
		// screen is in the foreground.
		resumeBanner();
		int status = ServiceLocator2.getService(UserManager.class).getConnectStatus();
		// 1: 连接中, 2: 已连接, 其余为断开
		if (status == 1) {
			showConnecting();
		} else if (status == 2) {
			// showConnected calls loadRoomsInstance, so every resume while connected reloads the
			// rooms.
			showConnected();
		} else {
			showDisconnected();
		}
	}

	@Override
	public void onPause() {
		pauseBanner();
		super.onPause();
	}

	@Override
	public void onStop() {
		hotGameList.finishLoadMore(5);
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Mirrors registerEventListeners pair by pair. Any pair left out would keep a listener
		// bound to this destroyed activity in the event manager.
		unregisterEventListeners();
		super.onDestroy();
	}

	private void unregisterEventListeners() {
		EventManager
				.getInstance()
				.unregister("com.valnetec.core.manager.event.TYPE_BANNER_CREATE_VOICE_TEAM",
						createVoiceTeamListener);
		EventManager.getInstance().unregister(
				"com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_BANNER", refreshBannerListener);
		EventManager.getInstance().unregister(
				"com.valnetec.core.manager.event.DOWNLOAD_ERROR", downloadErrorListener);
		EventManager.getInstance().unregister(
				"com.valnetec.core.manager.event.DOWNLOAD_SUCCESS", downloadSuccessListener);
		EventManager.getInstance().unregister(
				"com.valnetec.core.manager.event.DOWNLOAD_START", downloadStartListener);
		EventManager.getInstance().unregister(
				"com.valnetec.core.manager.event.DOWNLOAD_CANCEL", downloadCancelListener);
		EventManager.getInstance().unregister(
				"com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED",
				loginStatusListener);
	}

	// update banner list
	private void applyBannerData(List<RoomBanner> list) {
		// The list is cleared and refilled in place rather than replaced, so it keeps its
		// identity. A null argument throws at addAll.
		bannerList.clear();
		bannerList.addAll(list);
		Logger2.debug("HotRoomFragment", "VTBanner list size is "
				+ list.size());
		// An empty list hides the banner area, but setData still receives that empty list.
		if (bannerList != null && bannerList.size() > 0)
			bannerLayout.setVisibility(View.VISIBLE);
		else
			bannerLayout.setVisibility(View.GONE);
		bannerLayout.setData(bannerList, bannerClickCallback, 0);
		bannerLayout.setTime(5000);
		bannerLayout.setIndicatorCenter();
	}

	public void resumeBanner() {
		// The null check lets this public method run before the header exists, or when it was
		// never built.
		if (bannerLayout != null) {
			bannerLayout.scheduleAutoWheel();
		}
	}

	public void pauseBanner() {
		if (bannerLayout != null) {
			bannerLayout.stopAutoWheel();
		}
	}

	private void showApplyAnchorToast() {
		ToastDialogUtil.showToast("申请主播");
	}

	private void initDisconnectView() {
		disconnectLayout = findViewById(R.id.disconnect_layout);
		// These parts are looked up inside disconnectLayout, not in the whole window.
		connectTipsIcon = disconnectLayout.findViewById(R.id.connect_tips_icon);
		connectTips = (TextView) disconnectLayout.findViewById(R.id.connect_tips);
		disconnectedIcon = (ImageView) disconnectLayout.findViewById(R.id.disconnected_icon);
		progressCircular = (ProgressBar) disconnectLayout.findViewById(R.id.progress_circular);
		disconnectLayout.setOnClickListener(new NetworkCheckClickListener(this));
	}

	private void showConnected() {
		loadRoomsInstance();
		disconnectLayout.setVisibility(View.GONE);
	}

	private void showDisconnected() {
		hotGameList.finishLoadMore(5);
		connectTips.setText(R.string.disconnect_hint);
		progressCircular.setVisibility(View.GONE);
		disconnectedIcon.setVisibility(View.VISIBLE);
		disconnectLayout.setVisibility(View.VISIBLE);
		connectTipsIcon.setVisibility(View.VISIBLE);
	}

	private void showConnecting() {
		// Compared with showDisconnected, the spinner and both icons get opposite visibilities and
		// the hint text differs; both keep disconnectLayout visible.
		connectTips.setText(R.string.connecting_hint);
		progressCircular.setVisibility(View.VISIBLE);
		disconnectLayout.setVisibility(View.VISIBLE);
		disconnectedIcon.setVisibility(View.GONE);
		connectTipsIcon.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.create_room_v) {
			// Null counts as empty, so the apply-anchor config is requested until a callback
			// stores an id.
			if (TextUtils.isEmpty(createRoomId)) {
				ServiceLocator2.getService(ChargeActionManager.class).getCommonConfig("apply_anchor",
						new ApplyHostCallback(this, this));
			} else {
				ToastDialogUtil.showToast(createRoomId);
			}
		} else if (id == R.id.my_room) {
			MeActivity.launch(getActivity());
		} else if (id == R.id.daily_sign_layout) {
			WelfareActivity.launch(getActivity());
		} else if (id == R.id.rank_v) {
			GlobalRankListActivity.start(getActivity());
		} else if (id == R.id.load_more) {
			RadioRoomListActivity.start(getActivity());
		}
	}

	/**
	 * Each static method below acts on the activity passed in. This lets the listener and callback
	 * objects reach its private fields and routines.
	 */
	public static String getCreateRoomId(SdkMainActivity o) {
		return o.createRoomId;
	}

	public static void setCreateRoomId(SdkMainActivity o, String v) {
		o.createRoomId = v;
	}

	public static PullToRefreshListView getHotGameList(SdkMainActivity o) {
		return o.hotGameList;
	}

	public static RoomListAdapter4 getRoomAdapter(SdkMainActivity o) {
		return o.roomAdapter;
	}

	public static void setKtvRooms(SdkMainActivity o, List<RoomInfo> v) {
		o.ktvRooms = v;
	}

	public static void loadRooms(SdkMainActivity activity) {
		activity.loadRoomsInstance();
	}

	public static void renderKtvRoomsStatic(SdkMainActivity activity) {
		activity.renderKtvRooms();
	}

	public static void updateBanner(SdkMainActivity activity, List<RoomBanner> list) {
		activity.applyBannerData(list);
	}

	public static void showApplyAnchorToastStatic(SdkMainActivity activity) {
		activity.showApplyAnchorToast();
	}

	public static void showConnectedStatic(SdkMainActivity activity) {
		activity.showConnected();
	}

	public static void showConnectingStatic(SdkMainActivity activity) {
		activity.showConnecting();
	}

	public static void showDisconnectedStatic(SdkMainActivity activity) {
		activity.showDisconnected();
	}
}
