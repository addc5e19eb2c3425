/*
 * Shows the full-height room settings panel. It covers the title, speaking mode, password,
 * managers, games, invitation, the hide-room and auto-speaker toggles, and, for rooms whose sub
 * kind is 1, a seat-count and change-allowed selector. onCreate reads the account, the room
 * settings and the seat settings. onCreateView builds the views, fills them through bindRoomInfo
 * and registers two event listeners, which onDestroy unregisters. Most rows open another dialog or
 * activity. The seat choices and toggles are handled by separate listener classes that reach the
 * private state through the static accessors at the top. bindRoomInfo clears and rebuilds the game
 * icons and asks for the password again, so it can run again whenever the room changes.
 */
package com.valnetec.common.room.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.room.VRIdentityListActivity;
import com.valnetec.common.room.VRIdentitySettingActivity;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.valnetec.common.ui.widget.CoCoToggleSwitch;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;

import unnamed.ActionEventData;
import unnamed.AccountInfo;
import unnamed.BullFightService;
import unnamed.DensityUtil;
import unnamed.DifferenceActionModule;
import unnamed.DifferenceHandler;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.EventNames;
import unnamed.GameInfo;
import unnamed.ImageLoadHelper;
import unnamed.MainApi;
import unnamed.PlatformUtils;
import unnamed.RecordStore;
import unnamed.RoomLimit100ClickListener;
import unnamed.RoomLimit1000ClickListener;
import unnamed.RoomLimit250ClickListener;
import unnamed.RoomLimit50ClickListener;
import unnamed.RoomLimit500ClickListener;
import unnamed.RoomManageDismissClick;
import unnamed.RoomManageEventListener;
import unnamed.RoomManageOpenSwitch;
import unnamed.RoomManageSeatSwitch;
import unnamed.RoomPasswordCallback;
import unnamed.RoomRefreshListener4;
import unnamed.RoomSetPasswordCallback;
import unnamed.RoomSummonCallback;
import unnamed.SeatModeOneClick;
import unnamed.SeatModeTenClick;
import unnamed.SeatModeZeroClick;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;
import unnamed.VoiceRoomInfo;

public class RoomManageFragment extends FixedDialogFragment implements OnClickListener {

    // Accessors for the helper classes that work on this class.

    /** Clears the selection mark of every seat-count choice. */
    public static void clearSeatImages(RoomManageFragment owner) {
        owner.resetSeatImages();
    }

    /** Saves the seat count (with the other settings) to the room. */
    public static void updateSeatCount(RoomManageFragment owner) {
        owner.saveRoomSettings();
    }
    /** Shows the room's current settings again. */
    public static void refreshViews(RoomManageFragment owner) {
        owner.bindRoomInfo();
    }

    /**
     * These accessors take the fragment as an argument, which lets code outside this class read
     * and change its private fields.
     */
    public static CoCoToggleSwitch getNewerAutoSpeakerSwitch(RoomManageFragment owner) {
        return owner.newerAutoSpeakerSwitch;
    }

    public static VoiceRoomInfo getRoomInfo(RoomManageFragment owner) {
        return owner.roomInfo;
    }

    public static int getSeatCount(RoomManageFragment owner) {
        return owner.seatCount;
    }

    /**
     * Changes only the field. The selection marks and the saved room setting are updated by
     * separate calls.
     */
    public static void setSeatCount(RoomManageFragment owner, int value) {
        owner.seatCount = value;
    }

    public static TextView getRoomPwdView(RoomManageFragment owner) {
        return owner.roomPwdView;
    }

    public static int getChangeAllowed(RoomManageFragment owner) {
        return owner.changeAllowed;
    }

    public static void setChangeAllowed(RoomManageFragment owner, int value) {
        owner.changeAllowed = value;
    }

	private ViewGroup gameListView;
	private AccountInfo userInfo;
	private VoiceRoomInfo roomInfo;
	/**
	 * bindRoomInfo refills this list with the games found in RecordStore, and the list is handed
	 * to the game list dialog when the games row is tapped.
	 */
	private ArrayList<GameInfo> gameList = new ArrayList<GameInfo>();
	private View roomTitleUpdateView;
	private TextView roomTitleView;
	private View speakTypeView;
	private TextView speakTypeValueView;
	private View roomPwdEditView;
	private TextView roomPwdView;
	private View roomManageSetView;
	private TextView manageSetTextView;
	private TextView roomManageNumView;
	private View roomGameView;
	private TextView noGameTipView;
	// 新进主播自动开麦快关
	private View newerAutoSpeakerView;
	private CoCoToggleSwitch newerAutoSpeakerSwitch;
	// 隐藏房间快关
	private View hideRoomView;
	private CoCoToggleSwitch hideRoomSwitch;
	private View roomInviteView;
	
	/**
	 * These stay null unless the room's sub kind is 1, because only then does initSeatSelector
	 * look them up; resetSeatImages dereferences all six.
	 */
	public ImageView select10Image;
	public ImageView select50Image;
	public ImageView select100Image;
	public ImageView select250Image;
	public ImageView select500Image;
	public ImageView select1000Image;
	/**
	 * Start values only; onCreate replaces both with the seat settings from BullFightService.
	 */
	private int seatCount = 10;
	/**
	 * 1 marks yes. initSeatSelector shows any other value as no and stores it as 0.
	 */
	private int changeAllowed = 1;

	public ImageView changeYesImage;
	public ImageView changeNoImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the full-screen style variant, and onStart then sizes the window to the display.
		setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullStyle_Left_Right);
		userInfo = ServiceLocator2.getService(UserManager.class).getAccountInfo();
		roomInfo = ServiceLocator2.getService(MainApi.class).getSettings();
		seatCount = ServiceLocator2.getService(BullFightService.class).getSeatCount();
		changeAllowed = ServiceLocator2.getService(BullFightService.class).getChangeAllowed();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Sets the dialog window's attributes to the display's full pixel width and height and
		// pins the window to the top of the screen.
		DisplayMetrics dm = new DisplayMetrics();
	    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
	    getDialog().getWindow().getAttributes().width = dm.widthPixels;
        getDialog().getWindow().getAttributes().height = dm.heightPixels;
		getDialog().getWindow().setGravity(Gravity.TOP);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Back presses and taps outside the window close the panel.
		getDialog().setCancelable(true);
		getDialog().setCanceledOnTouchOutside(true);
		View view = inflater.inflate(R.layout.room_manager_fragment, container,
				false);
		initViews(view);
		// Registration is paired with onDestroy, not with view teardown.
		registerListeners();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterListeners();
	}

	/**
	 * Recomputes visibility, labels and content from roomInfo and userInfo. It runs from initViews
	 * and again through refreshViews, and each run asks for the password again when the room has
	 * one.
	 */
	private void bindRoomInfo() {
		// 隐藏房间入口：房主或有权限者可见
		if (PlatformUtils.isHideRoomSupported()) {
			// hideRoomView gets its click listener only here, because initViews does not set one.
			if (userInfo.getUid() == roomInfo.getUid()
					|| ServiceLocator2.getService(UserManager.class).hasManagePermission()) {
				hideRoomView.setVisibility(View.VISIBLE);
				hideRoomView.setOnClickListener(this);
			} else {
				hideRoomView.setVisibility(View.GONE);
			}
		} else {
			hideRoomView.setVisibility(View.GONE);
		}

		// 如果是自己拥有的房间，房间密码可编辑：自己看到
		if (roomInfo.getUid() == userInfo.getUid()) {
			roomPwdEditView.setVisibility(View.VISIBLE);
			roomPwdEditView.setOnClickListener(this);
		} else {
			// 其他人看不到
			roomPwdEditView.setVisibility(View.GONE);
		}

		// 房主或有权限者可见房间管理
		if (roomInfo.getUid() == userInfo.getUid() || ServiceLocator2.getService(UserManager.class).hasManagePermission()) {
			roomManageSetView.setVisibility(View.VISIBLE);
			roomManageSetView.setOnClickListener(this);
		} else {
			// 看不到
			roomManageSetView.setVisibility(View.GONE);
		}

		// kind 为 0 时隐藏房间游戏和管理员人数，只能设置身份
		if (roomInfo.getKind() == 0) {
			// For any other kind the manager count is shown again, while roomGameView keeps
			// whatever visibility it already had.
			roomGameView.setVisibility(View.GONE);
			roomManageNumView.setVisibility(View.GONE);
			manageSetTextView.setText("身份设定");
		} else {
			roomManageNumView.setVisibility(View.VISIBLE);
			manageSetTextView.setText("设定管理员");
		}

		// 设置房间名称
		roomTitleView.setText(roomInfo.getTitle());
		// Only the value 1 counts as host-only and shows management mode; any other value shows
		// free mode.
		if (roomInfo.getHostSpeakOnly() == 1) {
			speakTypeValueView.setText("管理模式");
		} else {
			speakTypeValueView.setText("自由模式");
		}

		// The invite row is only ever hidden here. On other platforms it keeps the visibility set
		// by the layout.
		if (PlatformUtils.isRestrictedPlatform()) {
			roomInviteView.setVisibility(View.GONE);
		}

		// 视图游戏列表
		gameList.clear();
		// Clearing both the list and the icons first stops repeated runs from adding the same
		// games twice.
		gameListView.removeAllViews();
		// An id with no record in RecordStore is skipped, getting neither an icon nor a list
		// entry. If every id is unknown, the tip stays hidden and the row stays empty.
		if (roomInfo.getGameIds() != null && roomInfo.getGameIds().size() > 0) {
			noGameTipView.setVisibility(View.GONE);
			for (Integer gameId : roomInfo.getGameIds()) {
				GameInfo r = ServiceLocator2.getService(RecordStore.class).getRecord(gameId);
				if (r != null) {
					gameList.add(r);
					ImageView image = new ImageView(getActivity());
					// Each icon is 28dp square with a 12dp gap on its left, converted to pixels by
					// DensityUtil.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							DensityUtil.dip2px(28.0F),DensityUtil.dip2px(28.0F));
					params.leftMargin = DensityUtil.dip2px(12.0F);
					ImageLoadHelper.displayHeadImage(r.getmLogoURL(), image, R.drawable.head_contact);
					gameListView.addView(image, params);
				}
			}
		} else {
			noGameTipView.setVisibility(View.VISIBLE);
		}

		// 设置房间密码
		if (roomInfo.getHasPwd() == 1) {
			// When the room has a password, the field is filled later by the password callback.
			// Otherwise it shows none straight away.
			ServiceLocator2.getService(MainApi.class).fetchEntryDetails(roomInfo.getRid(), new RoomPasswordCallback(this, this));
		} else {
			roomPwdView.setText("无");
			roomPwdView.setVisibility(View.VISIBLE);
		}

		// The count is shown out of a fixed 20; for example, 3 manager ids shows as 3/20.
		int manageCount = ServiceLocator2.getService(MainApi.class).getTagSet().size();
		roomManageNumView.setText(manageCount + "/20");
	}

	/**
	 * Each listener object is created once per fragment, so the same instance that was registered
	 * can be passed to unregister.
	 */
	private EventListener<ActionEventData> roomEventListener = new RoomManageEventListener(this);

	// team room adapter事件
	private EventListener teamRoomListener = new RoomRefreshListener4(this);

	protected void registerListeners() {

		// Listens for team room refresh events and for room events, and both listeners were built
		// with this fragment.
		EventManager.getInstance().register(
				"com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM",
				teamRoomListener);
		EventManager.getInstance().register(EventNames.ROOM_EVENT,
				roomEventListener);
	}

	protected void unregisterListeners() {
		EventManager.getInstance().unregister(
				"com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM",
				teamRoomListener);
		EventManager.getInstance().unregister(EventNames.ROOM_EVENT,
				roomEventListener);
	}

	private void initViews(View view) {

		// 头
		CommonTitleBar titleBar = (CommonTitleBar) view.findViewById(R.id.common_title_bar);
		titleBar.setLeftImageClickListener(new RoomManageDismissClick(this));
		titleBar.setMiddleTitle("房间设置");

		// 房间名称
		roomTitleUpdateView = view.findViewById(R.id.room_title_update);
		roomTitleUpdateView.setOnClickListener(this);
		roomTitleView = (TextView) view.findViewById(R.id.room_title);

		// 发言设置 [xx]
		speakTypeView = view.findViewById(R.id.speak_type);
		speakTypeValueView = (TextView) view.findViewById(R.id.speak_type_value);
		speakTypeView.setOnClickListener(this);

		// 房间密码
		roomPwdEditView = view.findViewById(R.id.room_pwd_edit);
		roomPwdEditView.setOnClickListener(this);
		roomPwdView = (TextView) view.findViewById(R.id.room_pwd);

		// 房间管理 [x/20]
		roomManageSetView = view.findViewById(R.id.room_manage_set);
		manageSetTextView = (TextView) view.findViewById(R.id.manage_set_txt);
		roomManageNumView = (TextView) view.findViewById(R.id.room_manage_num);

		// 房间游戏 [uiimageview]
		roomGameView = view.findViewById(R.id.room_game);
		roomGameView.setOnClickListener(this);
		gameListView = (ViewGroup) view.findViewById(R.id.game_list);
		noGameTipView = (TextView) view.findViewById(R.id.no_game_tip);

		// 房间邀请
		roomInviteView = view.findViewById(R.id.room_invite);
		roomInviteView.setOnClickListener(this);

		// 隐藏房间 [toggle]
		hideRoomView = view.findViewById(R.id.hide_room);

		// 新进主播自动开麦 [toggle]
		newerAutoSpeakerView = view.findViewById(R.id.newer_auto_speaker);
		newerAutoSpeakerView.setOnClickListener(this);
		newerAutoSpeakerSwitch = (CoCoToggleSwitch) view.findViewById(R.id.newer_auto_speaker_switch);

		// 设置隐藏房间开关
		hideRoomSwitch = (CoCoToggleSwitch) view.findViewById(R.id.hide_room_switch);
		// Seat mode 0 turns auto-speaker on and visible 0 turns hide-room on. The second setOpen
		// argument is false for the first switch and true for the second, and neither switch has a
		// change listener yet at this point.
		newerAutoSpeakerSwitch.setOpen(roomInfo.getSeatMode() == 0 ? true : false, false);
		newerAutoSpeakerSwitch.setmChangedListener(new RoomManageOpenSwitch(this));
		hideRoomSwitch.setOpen(roomInfo.getVisible() == 0 ? true : false, true);
		hideRoomSwitch.setmChangedListener(new RoomManageSeatSwitch(this));

		// bindRoomInfo runs only after every view it touches has been looked up, and the seat
		// selector is set up last.
		bindRoomInfo();

		this.initSeatSelector(view);
	}

	private void initSeatSelector(View view) {
		View selectLayout = view.findViewById(R.id.select_layout);
		View changeLayout = view.findViewById(R.id.change_layout);
		VoiceRoomInfo roomSettings = ServiceLocator2.getService(MainApi.class).getSettings();
		// Only sub kind 1 shows the seat selector. Otherwise both rows are hidden and the image
		// fields are never assigned.
		if (roomSettings.getSubKind() == 1) {
			selectLayout.setVisibility(View.VISIBLE);
			changeLayout.setVisibility(View.VISIBLE);
			View select10View = view.findViewById(R.id.select_10);
			View select50View = view.findViewById(R.id.select_50);
			View select100View = view.findViewById(R.id.select_100);
			View select250View = view.findViewById(R.id.select_250);
			View select500View = view.findViewById(R.id.select_500);
			View select1000View = view.findViewById(R.id.select_1000);
			View changeYesLayout = view.findViewById(R.id.change_yes_layout);
			View changeNoLayout = view.findViewById(R.id.change_no_layout);

			select10Image = (ImageView) view.findViewById(R.id.select_10_imge);
			select50Image = (ImageView) view.findViewById(R.id.select_50_imge);
			select100Image = (ImageView) view.findViewById(R.id.select_100_imge);
			select250Image = (ImageView) view.findViewById(R.id.select_250_imge);
			select500Image = (ImageView) view.findViewById(R.id.select_500_imge);
			select1000Image = (ImageView) view.findViewById(R.id.select_1000_imge);

			changeYesImage = (ImageView) view.findViewById(R.id.change_yes_img);
			changeNoImage = (ImageView) view.findViewById(R.id.change_no_img);

			// Marks the choice that equals seatCount. A count outside 10, 50, 100, 250, 500 and
			// 1000, such as 20, leaves every choice unmarked.
			switch (seatCount) {
			case 10:
				select10Image.setImageResource(R.drawable.circle_ffb43b);
				break;
			case 50:
				select50Image.setImageResource(R.drawable.circle_ffb43b);
				break;
			case 100:
				select100Image.setImageResource(R.drawable.circle_ffb43b);
				break;
			case 250:
				select250Image.setImageResource(R.drawable.circle_ffb43b);
				break;
			case 500:
				select500Image.setImageResource(R.drawable.circle_ffb43b);
				break;
			case 1000:
				select1000Image.setImageResource(R.drawable.circle_ffb43b);
				break;
			default:
				break;
			}

			// Exactly one of yes and no is marked. Any value other than 1, such as 2, is stored as
			// 0.
			if (changeAllowed == 1) {
				changeYesImage.setImageResource(R.drawable.circle_ffb43b);
				changeNoImage.setImageResource(0);
				changeAllowed = 1;
			} else {
				changeNoImage.setImageResource(R.drawable.circle_ffb43b);
				changeYesImage.setImageResource(0);
				changeAllowed = 0;
			}

			// Each choice gets its own listener class, constructed with this fragment.
			changeYesLayout.setOnClickListener(new SeatModeOneClick(this));
			changeNoLayout.setOnClickListener(new SeatModeZeroClick(this));
			select10View.setOnClickListener(new SeatModeTenClick(this));
			select50View.setOnClickListener(new RoomLimit50ClickListener(this));
			select100View.setOnClickListener(new RoomLimit100ClickListener(this));
			select250View.setOnClickListener(new RoomLimit250ClickListener(this));
			select500View.setOnClickListener(new RoomLimit500ClickListener(this));
			select1000View.setOnClickListener(new RoomLimit1000ClickListener(this));
		} else {
			selectLayout.setVisibility(View.GONE);
			changeLayout.setVisibility(View.GONE);
		}
	}

	private void saveRoomSettings() {
		// Shows a loading dialog and then sends the room id, seatCount and changeAllowed together,
		// so every save carries both settings.
		ToastDialogUtil.showLoading((Context) getActivity());
		ServiceLocator2.getService(BullFightService.class).updateSeatSettings(roomInfo.getRid(),
				seatCount, changeAllowed,
				new RoomSetPasswordCallback(this, this));
	}

	private void resetSeatImages() {
		// Resource 0 clears the image. These fields are set only when the sub kind is 1.
		select10Image.setImageResource(0);
		select50Image.setImageResource(0);
		select100Image.setImageResource(0);
		select250Image.setImageResource(0);
		select500Image.setImageResource(0);
		select1000Image.setImageResource(0);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.room_title_update) {
			// Each row opens its own editor dialog or activity, and only the room-manage row also
			// closes this panel.
			new ModifyRoomNoticeFragment().show(getActivity().getSupportFragmentManager(), "ModifyRoomNoticeFragment");
		} else if (id == R.id.room_invite) {
			// The invitation first fetches data and then continues in the summon callback.
			ServiceLocator2.getService(MainApi.class).fetchMain(new RoomSummonCallback(this, this));
		} else if (id == R.id.newer_auto_speaker) {
			// Tapping the row sets the switch to the opposite of its checked state.
			newerAutoSpeakerSwitch.setOpen(!newerAutoSpeakerSwitch.isChecked() ? true : false, true);
		} else if (id == R.id.room_manage_set) {
			// Kind 0 opens identity settings; any other kind opens the administrator list.
			if (roomInfo.getKind() == 0)
				VRIdentitySettingActivity.launch(getActivity());
			else
				VRIdentityListActivity.launch(getActivity(), "admin", "管理员");
			dismiss();
		} else if (id == R.id.hide_room) {
			hideRoomSwitch.setOpen(!hideRoomSwitch.isChecked() ? true : false, true);
		} else if (id == R.id.speak_type) {
			new ModifySpeakerType().show(getActivity().getSupportFragmentManager(), "ModifySpeakerType");
		} else if (id == R.id.room_pwd_edit) {
			new ModfiyPwdFragment().show(getActivity().getSupportFragmentManager(), "ModfiyPwdFragment");
		} else if (id == R.id.room_game) {
			// The game list is not offered on restricted platforms. Elsewhere it receives the
			// games gathered by bindRoomInfo.
			if (!PlatformUtils.isRestrictedPlatform()) {
				DifferenceHandler.getHandler(DifferenceActionModule.class).showGameList(gameList, getActivity().getSupportFragmentManager());
			}
		}
	}

}
