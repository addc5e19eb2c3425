/*
 * Shows a bottom dialog of actions on one voice-room member: profile, follow, mute, chat, gift and
 * skill, plus seat and room controls for managers. onCreate reads the member and seat number from
 * the arguments and caches the viewer's uid, the manager uid set and the room settings. bindViews
 * then uses these values to choose which buttons are visible, fills the header and starts two
 * async fetches for more member data. Two boards share the dialog and are swapped with slide
 * animations. isFollowing, kept by showFollowed and showUnfollowed, decides which request the
 * follow button sends next.
 */
package com.valnetec.common.room.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.room.VoiceRoomActivity;
import com.valnetec.common.room.member.VoiceRoomMemberActivity;
import com.valnetec.common.skill.SkillLaunchPanelFragment;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.DifferenceActionModule;
import unnamed.DifferenceHandler;
import unnamed.ImageLoadHelper;
import unnamed.BadgeImageHelper;
import unnamed.BullFightService;
import unnamed.ContactService;
import unnamed.ItemApi;
import unnamed.MemberFamilyCallback;
import unnamed.MemberFollowCallback;
import unnamed.MemberInfoCallback;
import unnamed.MemberLockCallback;
import unnamed.MemberMicDownCallback;
import unnamed.MemberStatsCallback;
import unnamed.MemberUnfollowCallback;
import unnamed.NavigatorModule;
import unnamed.ReportApi;
import unnamed.ResultCallback3;
import unnamed.MainApi;
import unnamed.ServiceLocator2;
import unnamed.SeatMember;
import unnamed.PlatformUtils;
import unnamed.DensityUtil;
import unnamed.Analytics;
import unnamed.StatsApi;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;
import unnamed.VestTypeChooseDialog;
import unnamed.VoiceRoomInfo;

/**
 * Every button bound in bindViews uses this fragment as its click listener, except chat on the SDK
 * platform.
 */
public class RoomMemberOpreate extends FixedDialogFragment implements View.OnClickListener {

	private View operateBoard;
	private View moreBoard;

	private ImageView memberImg;
	private TextView nickName;
	private ImageView memberSex;
	private TextView memberLevel;
	private ImageView memberVest;
	private TextView memberId;
	private TextView familyName;
	private TextView followButton;
	private TextView memberInfo;
	private TextView memberMute;
	private TextView memberChat;
	private TextView memberGift;
	private TextView memberSkill;
	private View pullSeat;
	private View lockSeat;
	private View kickSeat;
	private View setVest;
	private View kickRoom;

	private SeatMember roomMember;
	/**
	 * Stays 0 when the fragment has no arguments.
	 */
	private int seatNo = 0;

	/**
	 * Read once in onCreate. Used both to decide whether the viewer is a manager and to protect
	 * other managers from seat and room actions.
	 */
	private HashSet<Integer> managerUids;

	/**
	 * Read in bindViews from isHeaderVisible for the member. It sets the mute button text, and
	 * member_mute sends its negation.
	 */
	private boolean isMuted = false;
	private boolean unusedFlag = false;

	/**
	 * Mirrors the follow button's look. Only showFollowed and showUnfollowed change it, and the
	 * follow click reads it to choose between the two ReportApi calls.
	 */
	private boolean isFollowing = false;

	private int selfUid;
	/**
	 * Assigned on the instance by newInstance rather than stored in the arguments. The value 1
	 * adds the win-rate line; any other value adds nothing.
	 */
	private int gameType = 0;

	private VoiceRoomInfo roomInfo;

	/**
	 * In/out pairs for swapping the operate and more boards, loaded once in onCreate from the host
	 * activity.
	 */
	private Animation moreBoardInAnim;
	private Animation moreBoardOutAnim;
	private Animation operateBoardOutAnim;
	private Animation operateBoardInAnim;

	/**
	 * These static accessors expose private header views and the follow-state refresh to code
	 * outside the class. The fetch and follow callbacks are each handed this dialog.
	 */
	public static TextView getMemberLevel(RoomMemberOpreate dialog) {
		return dialog.memberLevel;
	}

	public static TextView getMemberId(RoomMemberOpreate dialog) {
		return dialog.memberId;
	}

	public static ImageView getMemberSex(RoomMemberOpreate dialog) {
		return dialog.memberSex;
	}

	public static TextView getFamilyName(RoomMemberOpreate dialog) {
		return dialog.familyName;
	}

	public static void refreshUnfollowed(RoomMemberOpreate dialog) {
		dialog.showUnfollowed();
	}

	public static void refreshFollowed(RoomMemberOpreate dialog) {
		dialog.showFollowed();
	}

	/**
	 * Shortcut with gameType 0, so no win-rate line is shown.
	 */
	public static RoomMemberOpreate newInstance(SeatMember member, boolean flag, int seat) {
		return newInstance(member, flag, seat, 0);
	}

	/**
	 * Member and seat go into the arguments Bundle, so onCreate can read them back. gameType is
	 * set on the field directly.
	 */
	public static RoomMemberOpreate newInstance(SeatMember member, boolean flag, int seat, int gameType) {
		RoomMemberOpreate fragment = new RoomMemberOpreate();
		Bundle b = new Bundle();
		b.putParcelable("room_member", member);
		b.putInt("seat_no", seat);
		fragment.setArguments(b);
		fragment.gameType = gameType;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.Bottom_top_dialog_style);
		// Without arguments, roomMember stays null, so bindViews and showRoomBullWinRate skip all
		// member-specific setup.
		if (getArguments() != null) {
			seatNo = getArguments().getInt("seat_no");
			roomMember = getArguments().getParcelable("room_member");
		}
		// The viewer's uid, manager set and room settings are read only here. Changes made while
		// the dialog is open do not reach the visibility or permission checks.
		selfUid = ServiceLocator2.getService(UserManager.class).getCurrentUser().uid;
		managerUids = ServiceLocator2.getService(MainApi.class).getTagSet();
		roomInfo = ServiceLocator2.getService(MainApi.class).getSettings();
		moreBoardInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.pop_in_from_left);
		moreBoardOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.pop_out_to_right);
		operateBoardOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_out_to_left);
		operateBoardInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_in_from_right);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().setCancelable(true);
		getDialog().setCanceledOnTouchOutside(true);
		View view = inflater.inflate(R.layout.dialog_fragment_room_member_opreate, container, false);
		// bindViews runs before onViewCreated, so every view field is set before
		// showRoomBullWinRate or any click.
		bindViews(view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after onCreateView has returned the view, so findView can reach the win-rate views.
		showRoomBullWinRate();
	}

	private void bindViews(View rootView) {
		operateBoard = rootView.findViewById(R.id.opereate_board);
		moreBoard = rootView.findViewById(R.id.more_board);

		rootView.findViewById(R.id.room_member_more).setOnClickListener(this);
		rootView.findViewById(R.id.room_member_back).setOnClickListener(this);
		rootView.findViewById(R.id.room_member_close).setOnClickListener(this);
		rootView.findViewById(R.id.more_board_close).setOnClickListener(this);

		memberImg = (ImageView) rootView.findViewById(R.id.member_img);
		nickName = (TextView) rootView.findViewById(R.id.nick_name);
		memberSex = (ImageView) rootView.findViewById(R.id.member_sex);
		memberLevel = (TextView) rootView.findViewById(R.id.member_level);
		memberVest = (ImageView) rootView.findViewById(R.id.member_vest);
		memberId = (TextView) rootView.findViewById(R.id.member_id);
		familyName = (TextView) rootView.findViewById(R.id.family_name);
		followButton = (TextView) rootView.findViewById(R.id.follow);
		// On the SDK platform the follow button is hidden but still gets the listener, while chat
		// is hidden and gets none.
		if (PlatformUtils.isSdkPlatform()) {
			followButton.setVisibility(View.GONE);
		}
		followButton.setOnClickListener(this);

		memberInfo = (TextView) rootView.findViewById(R.id.member_info);
		memberInfo.setOnClickListener(this);
		memberMute = (TextView) rootView.findViewById(R.id.member_mute);
		memberMute.setOnClickListener(this);
		memberChat = (TextView) rootView.findViewById(R.id.member_chat);
		if (PlatformUtils.isSdkPlatform()) {
			memberChat.setVisibility(View.GONE);
		} else {
			memberChat.setOnClickListener(this);
			memberChat.setVisibility(View.VISIBLE);
		}

		memberGift = (TextView) rootView.findViewById(R.id.member_gift);
		memberGift.setOnClickListener(this);
		memberSkill = (TextView) rootView.findViewById(R.id.member_skill);
		memberSkill.setOnClickListener(this);

		pullSeat = rootView.findViewById(R.id.pull_seat);
		pullSeat.setOnClickListener(this);
		lockSeat = rootView.findViewById(R.id.lock_seat);
		lockSeat.setOnClickListener(this);
		kickSeat = rootView.findViewById(R.id.kick_seat);
		kickSeat.setOnClickListener(this);
		setVest = rootView.findViewById(R.id.set_vest);
		setVest.setOnClickListener(this);
		kickRoom = rootView.findViewById(R.id.kick_room);
		kickRoom.setOnClickListener(this);

		//房间类型不为 0 时隐藏技能入口
		if (roomInfo.getKind() != 0) {
			memberSkill.setVisibility(View.GONE);
		}

		// With no member, everything below is skipped and the views keep their layout defaults.
		if (roomMember != null) {
			// isItemValid gates the mute button and the kick, pull and lock seat actions. When it
			// is false, managers still see kick-from-room.
			boolean isItemValid = ServiceLocator2.getService(MainApi.class).isItemValid(roomMember.getUid());
			isMuted = ServiceLocator2.getService(MainApi.class).isHeaderVisible(roomMember.getUid());

			// When muted, the button offers to undo it ("取消不听"); otherwise it offers to mute
			// ("不听此人").
			if (isItemValid) {
				if (isMuted) {
					memberMute.setText("取消不听");
				} else {
					memberMute.setText("不听此人");
				}
			} else {
				memberMute.setVisibility(View.GONE);
			}

			// The initial follow state comes from isReportReady and goes through the show methods,
			// so isFollowing and the button agree.
			if (ServiceLocator2.getService(ReportApi.class).isReportReady(roomMember.getUid())) {
				showFollowed();
			} else {
				showUnfollowed();
			}

			// Only the room owner, whose uid equals the settings uid, sees the vest button.
			if (selfUid == roomInfo.getUid()) {
				setVest.setVisibility(View.VISIBLE);
			} else {
				setVest.setVisibility(View.GONE);
			}

			// A viewer counts as a manager if listed in managerUids, if they own the room, or if
			// they are premium. For example, a premium viewer outside managerUids still gets the
			// manager buttons.
			boolean isManager = managerUids.contains(selfUid) || selfUid == roomInfo.getUid() || ServiceLocator2.getService(UserManager.class).isPremium();
			if (isManager) {
				// The more button is hidden while isStatsReady is true, the same check that
				// refuses pulling onto the mic.
				if (ServiceLocator2.getService(StatsApi.class).isStatsReady()) {
					rootView.findViewById(R.id.room_member_more).setVisibility(View.GONE);
				} else {
					rootView.findViewById(R.id.room_member_more).setVisibility(View.VISIBLE);
				}
				if (isItemValid) {
					kickRoom.setVisibility(View.VISIBLE);
					kickSeat.setVisibility(View.VISIBLE);
					pullSeat.setVisibility(View.VISIBLE);
					lockSeat.setVisibility(View.VISIBLE);
				} else {
					kickRoom.setVisibility(View.VISIBLE);
					kickSeat.setVisibility(View.GONE);
					pullSeat.setVisibility(View.GONE);
					lockSeat.setVisibility(View.GONE);
				}
			} else {
				rootView.findViewById(R.id.room_member_more).setVisibility(View.GONE);
				kickRoom.setVisibility(View.GONE);
				kickSeat.setVisibility(View.GONE);
				pullSeat.setVisibility(View.GONE);
				lockSeat.setVisibility(View.GONE);
			}
			ImageLoadHelper.displayThumbnail(roomMember.getHeadimgurl(), memberImg, R.drawable.head_unkonw_r);
			nickName.setText(ServiceLocator2.getService(ContactService.class).getDisplayName(roomMember.getUid(), roomMember.getNickName()));

			// Gender 0 shows the woman icon; any other value shows the man icon.
			if (roomMember.getGender() == 0) {
				memberSex.setImageResource(R.drawable.icon3_woman_01);
			} else {
				memberSex.setImageResource(R.drawable.icon3_man_01);
			}
			memberLevel.setText("LV" + roomMember.getLevel());
			// Both badges write into memberVest. setRoleBadge runs second, so its image is applied
			// after the vest badge.
			setVestBadge(memberVest);
			setRoleBadge(memberVest);
			loadMemberInfo();
		}
	}

	/**
	 * Builds a one-element uid list for the info fetch and asks ItemApi for the member's item
	 * owner. Each callback receives this dialog.
	 */
	private void loadMemberInfo() {
		ArrayList<Integer> uids = new ArrayList<Integer>();
		uids.add(roomMember.getUid());
		ServiceLocator2.getService(ContactService.class).fetchMemberInfo(uids, 1, 1, new MemberInfoCallback(this, this));
		ServiceLocator2.getService(ItemApi.class).fetchItemOwner(roomMember.getUid(), new MemberFamilyCallback(this, this));
	}

	private void setVestBadge(ImageView vestImg) {

		// A null or empty format hides the badge, and each of the five known keys picks an icon.
		// Any other key also hides it: "vest_2" shows icon3_guizu, while "vest_9" hides the view.
		String format = ServiceLocator2.getService(MainApi.class).getFormat(roomMember.getUid());
		if (format != null && !"".equals(format)) {
			vestImg.setVisibility(View.VISIBLE);
			if (format.equals("vest_host")) {
				vestImg.setImageResource(R.drawable.icon3_fangzhu);
			} else if (format.equals("vest_admin")) {
				vestImg.setImageResource(R.drawable.icon3_guanli);
			} else if (format.equals("vest_1")) {
				vestImg.setImageResource(R.drawable.icon3_tuhao);
			} else if (format.equals("vest_2")) {
				vestImg.setImageResource(R.drawable.icon3_guizu);
			} else if (format.equals("vest_3")) {
				vestImg.setImageResource(R.drawable.icon3_jiabin);
			} else {
				vestImg.setVisibility(View.GONE);
			}
		} else {
			vestImg.setVisibility(View.GONE);
		}

	}

	private void setRoleBadge(ImageView roleImg) {
		BadgeImageHelper.displaySecondaryIcon(roleImg, roomMember.getRoleKey());
	}

	@Override
	public void onStart() {
		super.onStart();

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The width is the screen width minus DensityUtil.dpToPx(24). For example, if that returns
		// 72 on a 1080-pixel screen, the width is 1008.
		getDialog().getWindow().getAttributes().width = dm.widthPixels - DensityUtil.dpToPx(24.0F);
		getDialog().getWindow().setGravity(Gravity.BOTTOM);
	}

	/**
	 * Reverses showMoreBoard: the operate board slides in from the right while the more board
	 * slides out to the left and is set GONE.
	 */
	private void showOperateBoard() {
		operateBoard.startAnimation(operateBoardInAnim);
		operateBoard.setVisibility(View.VISIBLE);

		moreBoard.startAnimation(operateBoardOutAnim);
		moreBoard.setVisibility(View.GONE);
	}

	private void showRoomBullWinRate() {
		// Needs a member with a positive uid, and only gameType 1 does anything. It hides the item
		// layout, shows a placeholder with blank count and rate, and hands that TextView to
		// MemberStatsCallback.
		if (roomMember != null && roomMember.getUid() > 0) {
			switch (gameType) {
			case 1:
				findView(R.id.room_member_dialog_item_layout).setVisibility(View.GONE);
				TextView tv = (TextView) findView(R.id.room_member_dialog_bull_win_rate);
				tv.setText(String.format("参与场次：%s   胜率：%s", " ", " "));
				tv.setVisibility(View.VISIBLE);
				ServiceLocator2.getService(BullFightService.class).fetchWinRate(roomMember.getUid(), new MemberStatsCallback(this, this, tv));
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The operate board becomes INVISIBLE, which keeps its space in the layout, while the more
	 * board is set VISIBLE.
	 */
	private void showMoreBoard() {
		operateBoard.startAnimation(moreBoardOutAnim);
		operateBoard.setVisibility(View.INVISIBLE);

		moreBoard.startAnimation(moreBoardInAnim);
		moreBoard.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View view) {
		int vid = view.getId();
		if (vid == R.id.room_member_more) {
			showMoreBoard();
		} else if (vid == R.id.room_member_back) {
			showOperateBoard();
		} else if (vid == R.id.room_member_close) {
			dismiss();
		} else if (vid == R.id.more_board_close) {
			dismiss();
		} else if (vid == R.id.follow) {
			// Sends exportReport when already following and fetchReportByName otherwise.
			// isFollowing is not flipped here.
			String room = ServiceLocator2.getService(MainApi.class).getSettings().getRid();
			if (isFollowing) {
				ServiceLocator2.getService(ReportApi.class).exportReport(roomMember.getUid(), room, new MemberUnfollowCallback(this, this));
			} else {
				ServiceLocator2.getService(ReportApi.class).fetchReportByName(roomMember.getUid(), room, new MemberFollowCallback(this, this));
			}
		} else if (vid == R.id.member_info) {
			dismiss();
			// A null roomInfo gives an empty room name.
			String roomName = roomInfo == null ? "" : roomInfo.getTitle();
			if (PlatformUtils.isSdkPlatform()) {
				DifferenceHandler.getHandler(NavigatorModule.class).openContactDetail(getActivity(), roomMember.getUid());
			} else {
				DifferenceHandler.getHandler(DifferenceActionModule.class).openUserInfo(getActivity(), roomMember.getUid(), 7, 0, roomName);
			}
			Analytics.logEvent(CocoCoreApplication.getAppContext(), "129");
		} else if (vid == R.id.member_mute) {
			dismiss();
			// Sends the opposite of the state read when the dialog was bound: if isMuted is false,
			// true is sent.
			ServiceLocator2.getService(MainApi.class).setFlag(roomMember.getUid(), !isMuted);
		} else if (vid == R.id.member_chat) {
			dismiss();
			if (!PlatformUtils.isSdkPlatform()) {
				DifferenceHandler.getHandler(DifferenceActionModule.class).openSingleChat(getActivity(), roomMember.getUid());
			}

		} else if (vid == R.id.member_gift) {
			// The gift dialog opens only when the host is a VoiceRoomActivity; the dialog closes
			// either way.
			VoiceRoomActivity activity = getBaseActivity(VoiceRoomActivity.class);
			if (activity != null) {
				ToastDialogUtil.showGiftBuyDialog(roomMember.getHeadimgurl(), activity, roomMember.getUid(), roomMember.getNickName());
			}
			dismiss();
		} else if (vid == R.id.member_skill) {
			dismiss();
			SkillLaunchPanelFragment.newInstance(roomMember).show(getActivity().getSupportFragmentManager(), "SkillLaunchPanelFragment");
		} else if (vid == R.id.pull_seat) {
			// While isStatsReady is true, the pull is refused with a toast and the dialog stays
			// open.
			boolean isGame = ServiceLocator2.getService(StatsApi.class).isStatsReady();
			if (isGame) {
				ToastDialogUtil.showToast("游戏进行中，不能拉人上麦");
			} else {
				dismiss();
				// && binds tighter than ||, so this refuses when the target owns the room, or when
				// both target and viewer are in managerUids. An owner outside managerUids acting
				// on a manager is allowed; a manager acting on another manager is refused.
				if (roomInfo.getUid() == roomMember.getUid() || managerUids.contains(roomMember.getUid()) && managerUids.contains(selfUid)) {
					ToastDialogUtil.showToast("权限不足");
				} else {
					VoiceRoomMemberActivity.start(getActivity(), seatNo);
				}

			}
		} else if (vid == R.id.lock_seat) {
			// The event is logged before the permission check, so refused attempts are counted
			// too.
			Analytics.logEvent(CocoCoreApplication.getAppContext(), "125");
			dismiss();
			if (roomInfo.getUid() == roomMember.getUid() || managerUids.contains(roomMember.getUid()) && managerUids.contains(selfUid)) {
				ToastDialogUtil.showToast("权限不足");
			} else {
				String rid = ServiceLocator2.getService(MainApi.class).getSettings().getRid();
				// Uses the lockSeatCallback field, built once, while the other actions create a
				// callback per click.
				ServiceLocator2.getService(MainApi.class).fetchNamedRange(rid, seatNo, 1, lockSeatCallback);
			}
		} else if (vid == R.id.kick_seat) {
			dismiss();
			if (roomInfo.getUid() == roomMember.getUid() || managerUids.contains(roomMember.getUid()) && managerUids.contains(selfUid)) {
				ToastDialogUtil.showToast("权限不足");
			} else {
				ServiceLocator2.getService(MainApi.class).clearNamedPage(ServiceLocator2.getService(MainApi.class).getSettings().getRid(), seatNo, new MemberMicDownCallback(this, getActivity()));
			}
		} else if (vid == R.id.set_vest) {
			dismiss();
			// There is no permission check here; only the room owner sees this button.
			new VestTypeChooseDialog(getActivity(), roomMember.getUid()).show();
		} else if (vid == R.id.kick_room) {
			dismiss();
			if (roomInfo.getUid() == roomMember.getUid() || managerUids.contains(roomMember.getUid()) && managerUids.contains(selfUid)) {
				ToastDialogUtil.showToast("权限不足");
			} else {
				// Passes the uid to KickoutRoomFragment instead of removing the member directly.
				KickoutRoomFragment.newInstance(roomMember.getUid()).show(getActivity().getSupportFragmentManager(), "KickoutRoomFragment");
			}
		}
	}

	/**
	 * Sets isFollowing and restyles the button as already followed ("已关注"). showUnfollowed does
	 * the reverse and shows "+ 关注".
	 */
	private void showFollowed() {
		isFollowing = true;
		followButton.setBackground(getResources().getDrawable(R.drawable.room_member_unfollow_selector));
		followButton.setTextColor(getResources().getColor(R.color.new_c3));
		followButton.setText("已关注");
	}

	private void showUnfollowed() {
		isFollowing = false;
		followButton.setBackground(getResources().getDrawable(R.drawable.room_member_follow_selector));
		followButton.setTextColor(getResources().getColor(R.color.eb6f17));
		followButton.setText("+ 关注");
	}

	/**
	 * Created at construction with this dialog, before onCreate runs, and reused for every lock
	 * request.
	 */
	ResultCallback3 lockSeatCallback = new MemberLockCallback(this, this);
}
