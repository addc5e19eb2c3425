/*
 * Shows one game's header, its follow and download controls, and a pull-to-refresh list of that
 * game's rooms. The game is found from the intent extra "gameInfoId", and its name keys every room
 * request: loadRooms passes no parameter map, while loadMoreRoomsPage repeats the call with the
 * map a helper stores through setRoomParams. Helpers built with this fragment reach its views,
 * fields and private methods through the static accessors, so they rely on initViews having run.
 * The action button is recomputed in onResume and after a wifi download starts, and three event
 * bus listeners are live only between onResume and onPause.
 */
package com.valnetec.coco.voice.fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnetec.coco.R;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.voice.activity.CreateVoiceTeamActivity;
import com.valnetec.coco.voice.activity.SearchVoiceTeam1Activity;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.room.VoiceRoomActivity;
import com.valnetec.common.room.dialog.DisconnectExitFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.core.CocoCoreApplication;

import java.util.Map;

import unnamed.RoomListAdapter2;
import unnamed.GameRoomListEventListener;
import unnamed.GameRoomListUnfollowResponse;
import unnamed.GameRoomListFollowResponse;
import unnamed.GameRoomListOpenGameClickListener;
import unnamed.GameRoomListActionClickListener;
import unnamed.GameRoomListDownloadClickListener;
import unnamed.GameRoomListJoinClickListener;
import unnamed.GameRoomListRefreshEventListener;
import unnamed.GameRoomListPullRefreshResponse;
import unnamed.GameRoomListPageResponse;
import unnamed.GameRoomListDownloadProgressListener;
import unnamed.GameRoomListRetryCallback;
import unnamed.GameRoomListReloadCallback;
import unnamed.GameRoomListHelpClickListener;
import unnamed.GameRoomListImageLoadListener;
import unnamed.ToastUtil;
import unnamed.AnchorService;
import unnamed.WebBridge;
import unnamed.GameService;
import unnamed.ResultCallback3;
import unnamed.RoomManager;
import unnamed.ServiceLocator;
import unnamed.GameInfo;
import unnamed.NetworkState;
import unnamed.NetworkConfig;
import unnamed.PrefsHelper;
import unnamed.Analytics;
import unnamed.EventBus;
import unnamed.EventListener;

/**
 * Implements View.OnClickListener so the follow area, create button, title bar back image, search
 * text and, until it is replaced, the action button all report to onClick.
 */
public class GameRoomListFragment extends BaseFragment implements
		View.OnClickListener {

    // Accessors for the helper classes that work on this class.
    public static void updateStatusText(GameRoomListFragment owner) {
        owner.updateStatusText();
    }


    // Accessors for the helper classes that work on this class.
    public static PullToRefreshListView getGameList(GameRoomListFragment owner) {
        return owner.gameList;
    }

    public static View getEmptyView(GameRoomListFragment owner) {
        return owner.emptyView;
    }

    public static RoomListAdapter2 getRoomAdapter(GameRoomListFragment owner) {
        return owner.roomAdapter;
    }

    public static TextView getCreatorName(GameRoomListFragment owner) {
        return owner.creatorName;
    }

    public static GameInfo getGameInfo(GameRoomListFragment owner) {
        return owner.gameInfo;
    }

    public static TextView getActionText(GameRoomListFragment owner) {
        return owner.actionText;
    }

    public static ImageView getActionIcon(GameRoomListFragment owner) {
        return owner.actionIcon;
    }

    /**
     * Lets helpers overwrite the download state code; refreshActionState and startDownload also
     * write it, so the last writer wins.
     */
    public static void setDownloadState(GameRoomListFragment owner, int value) {
        owner.downloadState = value;
    }

    public static ImageView getProgressIcon(GameRoomListFragment owner) {
        return owner.progressIcon;
    }

    public static ImageView getPauseIcon(GameRoomListFragment owner) {
        return owner.pauseIcon;
    }

    public static AnimationDrawable getProgressAnimation(GameRoomListFragment owner) {
        return owner.progressAnimation;
    }

    public static int getDownloadState(GameRoomListFragment owner) {
        return owner.downloadState;
    }

    public static ImageView getFollowIcon(GameRoomListFragment owner) {
        return owner.followIcon;
    }

    public static TextView getFollowText(GameRoomListFragment owner) {
        return owner.followText;
    }

    public static ImageView getLogoImage(GameRoomListFragment owner) {
        return owner.logoImage;
    }

    public static ImageView getBackgroundImage(GameRoomListFragment owner) {
        return owner.backgroundImage;
    }

    /**
     * Stores the parameter map that loadMoreRoomsPage sends next; until a helper sets it the field
     * is null, the same value loadRooms always sends.
     */
    public static void setRoomParams(GameRoomListFragment owner, Map value) {
        owner.roomParams = value;
    }

    public static void loadRoomList(GameRoomListFragment owner) {
        owner.loadRooms();
    }

    public static void loadMoreRooms(GameRoomListFragment owner) {
        owner.loadMoreRoomsPage();
    }

    public static void refreshActionButton(GameRoomListFragment owner) {
        owner.refreshActionState();
    }

    public static void downloadGame(GameRoomListFragment owner, String url, String title) {
        owner.startDownload(url, title);
    }

    public static void refreshGameList(GameRoomListFragment owner) {
        owner.refreshList();
    }


	private ImageView backgroundImage;
	private ImageView logoImage;
	private TextView descriptionText;
	private TextView followText;
	private ImageView followIcon;
	private View actionButton;
	private TextView actionText;
	private ImageView actionIcon;
	private View downloadPanel;
	private View downloadPanelHint;
	private ImageView progressIcon;
	private ImageView pauseIcon;
	private AnimationDrawable progressAnimation;
	private PullToRefreshListView gameList;
	private GameInfo gameInfo;
	private View followArea;
	private RoomListAdapter2 roomAdapter;
	private View emptyView;
	private View statusBanner;
	private TextView statusText;
	/**
	 * Height given to the status bar spacer, taken from the host BaseActivity in initViews and
	 * applied in initTitleBar.
	 */
	private int statusBarHeight;
	private TextView creatorName;
	/**
	 * Game name read once in initViews and passed as the first argument of both room requests, so
	 * a game that was not found sends whatever name the empty GameInfo holds.
	 */
	private String gameName;
	private EventListener voiceTeamRefreshListener = new GameRoomListEventListener(
			this);
	private EventListener statusUpdateListener = new GameRoomListRefreshEventListener(
			this);
	/**
	 * Receives the results of loadRooms; roomPagingCallback below receives those of
	 * loadMoreRoomsPage. Both are built with this fragment.
	 */
	private ResultCallback3<Map> roomListCallback = new GameRoomListPullRefreshResponse(
			this, this);
	private ResultCallback3<Map> roomPagingCallback = new GameRoomListPageResponse(
			this, this);

	private Map roomParams;
	private View rootView;
	// State code of the game download shown on the action button
	private int downloadState = 1;
	/**
	 * Waiting animation taken from the action icon background, kept so the downloading and paused
	 * branches can stop it and clear the field.
	 */
	private AnimationDrawable waitAnimation;
	private EventListener progressListener = new GameRoomListDownloadProgressListener(
			this);
	private View createTeamButton;

	/**
	 * Takes no arguments: the game is read from the host activity's intent, not from fragment
	 * arguments.
	 */
	public static GameRoomListFragment newInstance() {
		GameRoomListFragment fragment = new GameRoomListFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_game_room_list,
				container, false);
		// initViews must come first, because refreshList calls startRefresh on gameList, which
		// initViews assigns.
		initViews();
		refreshList();
		return rootView;
	}

	private void initViews() {
		// Defaults to 0 when the extra is absent; if the service has no game for the id, an empty
		// GameInfo is used instead so later getters have an object.
		int intentId = getActivity().getIntent().getIntExtra("gameInfoId", 0);
		gameInfo = ServiceLocator.get(GameService.class).getGameInfo(intentId);
		if (gameInfo == null) {
			gameInfo = new GameInfo();
		}
		gameName = gameInfo.getmName();
		descriptionText = (TextView) rootView
				.findViewById(R.id.game_room_desc);
		descriptionText.setText(gameInfo.getmGameDescription());
		// Hides the description view when its text is null or empty, so it takes no space.
		if (TextUtils.isEmpty(gameInfo.getmGameDescription())) {
			descriptionText.setVisibility(View.GONE);
		} else {
			descriptionText.setVisibility(View.VISIBLE);
		}
		gameList = (PullToRefreshListView) rootView
				.findViewById(R.id.game_room_list);
		gameList.setNoMoreDataText("没有更多房间了哦");
		emptyView = rootView.findViewById(R.id.game_room_empty);
		roomAdapter = new RoomListAdapter2(getActivity());
		gameList.setAdapter(roomAdapter);
		// The refresh and load-more helpers receive this fragment and can reach loadRooms and
		// loadMoreRoomsPage through the static accessors.
		gameList.setOnRefreshListener(new GameRoomListRetryCallback(this));
		gameList.setOnLoadMoreListener(new GameRoomListReloadCallback(this));
		backgroundImage = (ImageView) rootView.findViewById(R.id.game_room_bg);
		logoImage = (ImageView) rootView.findViewById(R.id.game_room_logo);
		followArea = rootView.findViewById(R.id.game_room_follow_area);
		followArea.setOnClickListener(this);
		createTeamButton = rootView.findViewById(R.id.game_room_create_btn);
		createTeamButton.setOnClickListener(this);
		actionButton = rootView.findViewById(R.id.game_room_action_btn);
		actionButton.setOnClickListener(this);
		followText = (TextView) rootView.findViewById(R.id.game_room_follow_text);
		followIcon = (ImageView) rootView.findViewById(R.id.game_room_follow_icon);
		// Follow state is looked up by the intent id, not by gameInfo's id; the selected flag set
		// here is what onFollowClicked later reads to choose follow or unfollow.
		if (ServiceLocator.get(GameService.class)
				.getFollowedGame(intentId) == null) {
			followIcon.setSelected(false);
			followText.setText("关注游戏");
		} else {
			followIcon.setSelected(true);
			followText.setText("已关注");
		}
		downloadPanel = rootView.findViewById(R.id.game_room_download_panel);
		downloadPanelHint = rootView
				.findViewById(R.id.game_room_download_hint);
		actionText = (TextView) rootView.findViewById(R.id.game_room_action_text);
		actionIcon = (ImageView) rootView.findViewById(R.id.game_room_action_icon);
		progressIcon = (ImageView) rootView.findViewById(R.id.game_room_progress_icon);
		pauseIcon = (ImageView) rootView.findViewById(R.id.game_room_pause_icon);
		// The progress icon's background must be an AnimationDrawable, or this cast throws;
		// refreshActionState starts and stops it.
		progressAnimation = (AnimationDrawable) progressIcon.getBackground();
		statusBanner = rootView.findViewById(R.id.game_room_status_banner);
		statusBanner.setOnClickListener(new GameRoomListHelpClickListener(this));
		statusText = (TextView) rootView.findViewById(R.id.game_room_status_text);
		// Assumes the host is a BaseActivity; statusBarHeight must be set before initTitleBar
		// reads it on the next line.
		statusBarHeight = ((BaseActivity) getActivity()).getDelegateMode();
		initTitleBar();
		loadLogo();
		// Users for whom AnchorService reports true see neither the download panel nor its hint.
		if(ServiceLocator.get(AnchorService.class).isAnchor()){
			downloadPanel.setVisibility(View.GONE);
			downloadPanelHint.setVisibility(View.GONE);
		}else{
			downloadPanel.setVisibility(View.VISIBLE);
			downloadPanelHint.setVisibility(View.VISIBLE);
		}
	}

	private void initTitleBar() {
		ImageView status_bar = (ImageView) rootView.findViewById(R.id.game_room_status_bar);
		// Sizes the spacer to statusBarHeight and gives it the title colour at alpha 0, so it
		// starts fully transparent.
		ViewGroup.LayoutParams statusParams = status_bar.getLayoutParams();
		statusParams.height = statusBarHeight;
		status_bar.setLayoutParams(statusParams);
		status_bar.setBackgroundColor(getResources().getColor(
				R.color.game_room_title_bg));
		status_bar.getBackground().setAlpha(0);

		CommonTitleBar titleBar = (CommonTitleBar) rootView
				.findViewById(R.id.common_title_bar);
		titleBar.setLeftImageResource(R.drawable.icon_back);
		titleBar.setMiddleTitle("约战房间");
		titleBar.setTitleBackgroudColor(R.color.game_room_title_bg);
		titleBar.setTitleAlpha(0);
		titleBar.findViewById(R.id.title_bar_left_image_divider).setBackgroundColor(getResources().getColor(R.color.white));
		titleBar.setLeftDividerImageAlpha(51);
		titleBar.setLeftImageAlpha(76);
		// The back image and the right text both route to onClick, which matches them by the ids
		// title_bar_left_image and title_bar_right_textview.
		titleBar.setLeftImageClickListener(this);
		titleBar.setRightTvVisible(View.VISIBLE);
		titleBar.setRightTvText("搜索");
		titleBar.setRightTvClickListener(this);

		// Inflated with no parent; the title bar places it through setMiddleView. creatorName gets
		// no text here, and helpers reach it through getCreatorName.
		View titleView = LayoutInflater.from(getActivity()).inflate(
				R.layout.game_room_title_view, null);
		TextView nameText = (TextView) titleView.findViewById(R.id.game_room_title_name);
		nameText.setText(gameInfo.getmName());
		creatorName = (TextView) titleView.findViewById(R.id.game_room_title_creator);
		titleBar.setMiddleView(titleView, true);
	}

	private void loadLogo() {
		if (gameInfo == null) {
			logoImage.setImageResource(R.drawable.game_room_default_logo);
			backgroundImage
					.setImageResource(R.color.new_c2);
		} else {
			// The logo loads asynchronously; the listener helper receives the loader's callbacks
			// and can reach logoImage and backgroundImage through the accessors.
			ImageLoader.getInstance().displayImage(gameInfo.getmLogoURL(), logoImage, null,
					new GameRoomListImageLoadListener(this));
		}
	}

	private void refreshList() {
		// Starts a refresh on the list widget; called from onCreateView and from the
		// refreshGameList accessor.
		gameList.startRefresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The event listeners below are off while paused, so any room status or download change in
		// that time is picked up here on every resume.
		updateBannerVisibility();
		refreshActionState();
		// onPause unregisters the same three event names and listener objects; a mismatch in
		// either would leave a listener registered.
		EventBus.getInstance().register("com.valnetec.core.manager.event.TYPE_STATUS_UPDATED",
				statusUpdateListener);
		EventBus.getInstance().register("com.valnetec.core.manager.event.PROGREASS_UPDATE",
				progressListener);
		EventBus.getInstance().register("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", voiceTeamRefreshListener);

	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getInstance().unregister("com.valnetec.core.manager.event.TYPE_STATUS_UPDATED",
				statusUpdateListener);
		EventBus.getInstance().unregister("com.valnetec.core.manager.event.PROGREASS_UPDATE",
				progressListener);
		EventBus.getInstance().unregister("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", voiceTeamRefreshListener);

	}

	private void loadRooms() {
		// Passes null as the parameter map; roomParams is used only by loadMoreRoomsPage.
		ServiceLocator.get(RoomManager.class).clearNamedMap(gameName, 20, null,
				roomListCallback);
	}

	private void loadMoreRoomsPage() {
		ServiceLocator.get(RoomManager.class).clearNamedMap(gameName, 20, roomParams,
				roomPagingCallback);
	}

	private void updateStatusText() {
		// Returns early when the views are not built yet or the fragment has no activity, since
		// the banner and the dialogs below need both.
		if (statusBanner == null || getActivity() == null) {
			return;
		}
		// The status code comes from RoomManager.getVersionCode; codes other than 0 to 4 change
		// nothing.
		int status = ServiceLocator.get(RoomManager.class).getVersionCode();
		switch (status) {
		// Status 0 hides the banner unless the user is still in a room.
		case 0:
			if (!ServiceLocator.get(RoomManager.class).isOnline() || getActivity() instanceof VoiceRoomActivity) {
				statusBanner.setVisibility(View.GONE);
			}
			break;
		// Codes 1 and 2 set the same tip text and leave the banner's visibility as it was.
		case 1:
			statusText.setText(R.string.game_room_in_room_tip);
			break;
		case 2:
			statusText.setText(R.string.game_room_in_room_tip);
			break;
		// Codes 3 and 4 set their reason text and also show a DisconnectExitFragment through the
		// activity's support fragment manager, tagged "DisconnectExitFragment"; each call shows a
		// new one.
		case 3:
			statusText.setText(R.string.shutdown_reason_for_default);
			DisconnectExitFragment.newInstance().show(getActivity().getSupportFragmentManager(), "DisconnectExitFragment");
			break;
		case 4:
			statusText.setText(R.string.game_room_taken_over);
			DisconnectExitFragment.newInstance().show(getActivity().getSupportFragmentManager(), "DisconnectExitFragment");
			break;
		default:
			break;
		}
	}

	private void updateBannerVisibility() {
		// Example: online and hosted by any activity other than VoiceRoomActivity shows the banner
		// and fills its text; offline, or inside VoiceRoomActivity, hides it without touching the
		// text.
		if (ServiceLocator.get(RoomManager.class).isOnline() && !(getActivity() instanceof VoiceRoomActivity)) {
			statusBanner.setVisibility(View.VISIBLE);
			updateStatusText();
		} else {
			statusBanner.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.game_room_follow_area:
			onFollowClicked();
			break;
		// refreshActionState replaces the action button's listener with a helper in every branch
		// but the last, so after onResume this case runs only when no download address is
		// configured, and each press shows the toast again.
		case R.id.game_room_action_btn:
			refreshActionState();
			break;
		case R.id.title_bar_left_image:
			getActivity().finish();
			break;
		case R.id.title_bar_right_textview:
			SearchVoiceTeam1Activity.start((BaseActivity) getActivity());
			break;
		case R.id.game_room_create_btn:
			CreateVoiceTeamActivity.start(getActivity(), gameInfo);
		}
	}

	private void onFollowClicked() {
		playFollowAnimation();
		// Reads the selected flag rather than asking the service, and the animation plays before
		// the request returns; the response helpers are built with this fragment and can update
		// followIcon and followText.
		if (followIcon.isSelected()) {
			ServiceLocator.get(GameService.class).unfollowGame(gameInfo.getmID(),
					new GameRoomListUnfollowResponse(this, this));
		} else {
			// Only the follow path logs an analytics event.
			Analytics.onEvent(CocoCoreApplication.getAppContext(), "107");
			ServiceLocator.get(GameService.class).followGame(gameInfo.getmID(), 0,
					new GameRoomListFollowResponse(this, this));
		}
	}

	private void playFollowAnimation() {
		// Scales the follow icon up to 1.4 times and back over 700 ms, with an overshoot
		// interpolator shaping the timing.
		PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX",
				1.0f, 1.4f, 1.0f);
		PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY",
				1.0f, 1.4f, 1.0f);
		ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
				followIcon, pvhX, pvhY);
		objectAnimator.setDuration(700);
		objectAnimator.setInterpolator(new OvershootInterpolator());
		objectAnimator.start();
	}

	// Shows open, install or download state of the game on the action button
	private void refreshActionState() {
		// Checks run in order: installed gives the open state; otherwise a non-empty download URL
		// leads to install (5), waiting (6), downloading (2), paused (3) or not started (1); an
		// official URL alone only swaps the click listener; with neither, a toast appears on every
		// call, including each onResume.
		if (ServiceLocator.get(GameService.class).isGameInstalled(gameInfo.getmID())) {
			actionIcon.setBackgroundResource(R.drawable.game_action_open);
			actionText.setText("打开游戏");
			progressIcon.setVisibility(View.GONE);
			// This branch leaves downloadState at whatever value it held before.
			pauseIcon.setVisibility(View.VISIBLE);
			actionButton
					.setOnClickListener(new GameRoomListOpenGameClickListener(
							this));
		} else {
			String url = gameInfo.getmDownLoadUrl();
			String officialDownLoadUrl = gameInfo.getmOfficeDownLoadUrl();
			if (!TextUtils.isEmpty(url)) {
				url = gameInfo.getmDownLoadUrl();
				String progress = ServiceLocator
						.get(WebBridge.class).readValue(
								gameInfo.getmDownLoadUrl());
				// A paused download's percent is kept in the download prefs under the game name;
				// the empty default means no pause was saved.
				String pauseProgress = PrefsHelper.getDownloadPrefs(
						CocoCoreApplication.getInstance()).getString(
						gameInfo.getmName(), "");
				// 下载完成
				if (ServiceLocator.get(WebBridge.class)
						.isEnabled(gameInfo.getmName())) {
					actionIcon.setBackgroundResource(R.drawable.game_action_install);
					actionText.setText("安装游戏");
					downloadState = 5;
					progressIcon.setVisibility(View.GONE);
					pauseIcon.setVisibility(View.VISIBLE);
				} else if (ServiceLocator
						.get(WebBridge.class).canHandle(url)) {
					// 下载中
					if (TextUtils.isEmpty(progress)) {
						// No progress value yet means the download is waiting: the waiting
						// drawable is set first, then its animation is taken from the new
						// background and started.
						actionIcon.setBackgroundResource(R.drawable.game_action_waiting);
						actionText.setText("下载等待中");
						waitAnimation = (AnimationDrawable) actionIcon
								.getBackground();
						waitAnimation.start();

						downloadState = 6;
						progressIcon.setVisibility(View.GONE);
						pauseIcon.setVisibility(View.VISIBLE);
					} else {
						// Stops the waiting animation before its drawable is replaced. Example:
						// progress "45" makes the text 下载中45% and starts the progress animation.
						if (waitAnimation != null) {
							waitAnimation.stop();
							waitAnimation = null;
						}
						actionIcon.setBackgroundResource(R.drawable.game_action_downloading);
						actionText.setText("下载中" + progress + "%");
						downloadState = 2;
						progressIcon.setVisibility(View.VISIBLE);
						pauseIcon.setVisibility(View.GONE);
						progressAnimation.start();
					}
				} else if (!TextUtils.isEmpty(pauseProgress)) {
					if (waitAnimation != null) {
						waitAnimation.stop();
						waitAnimation = null;
					}
					actionIcon.setBackgroundResource(R.drawable.game_action_download);
					// Shows the saved percent and stops the progress animation, but keeps the
					// progress icon visible.
					actionText.setText("暂停中" + pauseProgress + "%");
					downloadState = 3;
					progressIcon.setVisibility(View.VISIBLE);
					pauseIcon.setVisibility(View.GONE);
					progressAnimation.stop();
				} else {
					actionIcon.setBackgroundResource(R.drawable.game_action_download);
					actionText.setText("下载游戏");
					downloadState = 1;
					progressIcon.setVisibility(View.GONE);
					pauseIcon.setVisibility(View.VISIBLE);
				}
				// Every branch under a non-empty URL ends here, installing a fresh action helper
				// built with that URL on each call.
				actionButton
						.setOnClickListener(new GameRoomListActionClickListener(
								this, url));
			} else if (!TextUtils.isEmpty(officialDownLoadUrl)) {
				// Here the button's text and icon are left unchanged; only the click handler is
				// replaced.
				actionButton
						.setOnClickListener(new GameRoomListDownloadClickListener(
								this));
			} else {
				ToastUtil.show("该游戏未配置下载地址");
			}
		}
	}

	// Downloads directly on wifi, asks for confirmation on mobile data
	private void startDownload(String url, String title) {
		// Any state other than UNAVAILABLE or WIFI falls through to the confirmation dialog, whose
		// helper receives the same url and title.
		NetworkState networkState = NetworkConfig
				.getNetworkState(CocoCoreApplication
						.getInstance().getApplicationContext());
		if (networkState == NetworkState.UNAVAILABLE) {
			ToastUtil.show("无网络");
		} else if (networkState == NetworkState.WIFI) {
			// Set to the waiting code before the download call so the redraw below starts from it;
			// refreshActionState may then overwrite it from what the download reports.
			downloadState = 6;
			ServiceLocator.get(WebBridge.class).evaluateScript(url,
					title);
			refreshActionState();
		} else {
			ToastUtil.showDialog(getActivity(), getResources()
					.getString(R.string.title_info), getResources().getString(
					R.string.use_mobile_data_message), new GameRoomListJoinClickListener(
					this, url, title), null, getResources().getString(
					R.string.use_mobile_data_button));
		}
	}

}
