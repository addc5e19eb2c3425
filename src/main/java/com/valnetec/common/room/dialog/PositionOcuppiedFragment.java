/*
 * Shows the action menu for a seat that holds a member. The options are viewing the profile,
 * muting listening and assigning an identity, plus, for managers, pulling a member to the seat,
 * kicking the member out of the room, clearing the seat or locking it. newInstance fills static
 * fields with the manage flag, the target member and the seat. onCreate restores those fields from
 * saved state and takes one snapshot of the current uid, the manager id set and the room settings.
 * initViews uses all of these to choose which options appear and how they are labelled. Each
 * manager action in onClick checks permissions again and shows a toast instead of sending a
 * request when the target is the room owner or when the target and the current user are both
 * managers; for kick-out, manage permission lifts the second rule.
 */
package com.valnetec.common.room.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.room.VRIdentityListActivity;
import com.valnetec.common.room.VoiceRoomActivity;
import com.valnetec.common.room.member.VoiceRoomMemberActivity;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.valnetec.core.CocoCoreApplication;

import java.util.HashSet;

import unnamed.Analytics;
import unnamed.ContactService;
import unnamed.DifferenceHandler;
import unnamed.MainApi;
import unnamed.NavigatorModule;
import unnamed.PositionOccupiedAddCallback;
import unnamed.PositionOccupiedLockCallback;
import unnamed.PositionOccupiedRemoveCallback;
import unnamed.ResultCallback3;
import unnamed.SeatInfo;
import unnamed.ServiceLocator2;
import unnamed.StatsApi;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;
import unnamed.VestTypeChooseDialog;
import unnamed.VoiceRoomInfo;

/**
 * 座位已有成员时的操作菜单
 */
public class PositionOcuppiedFragment extends FixedDialogFragment implements OnClickListener {

	/**
	 * Copied from the target's isSilenced in initViews. It chooses the label of the mute option,
	 * and onClick sends its negation.
	 */
	private boolean isMuted = false;
	private TextView titleView;
	private TextView checkProfileView;
	private TextView addFriendView;
	private TextView kickOutView;
	private TextView disableSpeakView;
	private View sendGiftLayout;
	private ImageView giftIconView;
	/**
	 * canManage, targetMember and seatPosition are static and filled by newInstance, so the
	 * fragment depends on newInstance running first; they are saved with the fragment's state and
	 * read back when the system recreates it.
	 */
	private static boolean canManage = false;
	private View kickSeatView;
	private View pullMemberView;
	private View lockSeatView;
	private static SeatInfo targetMember = null;
	private static final String classTag = PositionOcuppiedFragment.class.getSimpleName();
	private static int seatPosition = 0;
	private TextView sendVestView;
	/**
	 * The current user's uid, the manager id set and the room settings, used by the permission
	 * checks in initViews and onClick.
	 */
	private int myUid;
	private HashSet<Integer> managerIds;
	private VoiceRoomInfo roomInfo;
	
	
	public static SeatInfo getTargetMember() {
		return targetMember;
	}

	public static String getClassTag() {
		return classTag;
	}
	
	/**
	 * The three values are kept in static fields, not in a bundle, so onCreate and initViews read
	 * whatever the latest call stored.
	 */
	public static PositionOcuppiedFragment newInstance(boolean isAdmin, SeatInfo merber, int pos) {
		canManage = isAdmin;
		targetMember = merber;
		seatPosition = pos;
		return new PositionOcuppiedFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置样式  
        setStyle(DialogFragment.STYLE_NORMAL, com.valnetec.common.R.style.DialogFullStyle);
        // A dialog restored by the system gets its member, seat and manage mode back.
        if (savedInstanceState != null) {
            canManage = savedInstanceState.getBoolean("canManage");
            targetMember = (SeatInfo) savedInstanceState.getSerializable("targetMember");
            seatPosition = savedInstanceState.getInt("seatPosition");
        }
        
        // These are read once, here, so the labels in initViews and most click checks work from
        // the snapshot taken when the fragment was created.
        myUid = ServiceLocator2.getService(UserManager.class).getAccountInfo().uid;
        managerIds = ServiceLocator2.getService(MainApi.class).getTagSet();
        roomInfo = ServiceLocator2.getService(MainApi.class).getSettings();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keys must match the ones read back in onCreate.
		outState.putBoolean("canManage", canManage);
		outState.putSerializable("targetMember", targetMember);
		outState.putInt("seatPosition", seatPosition);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Dialog dialog = getDialog();
		// Back presses and taps outside the window close the menu.
		dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View parent = inflater.inflate(com.valnetec.common.R.layout.dialog_fragment_vt_position_occupied, container, false);
        initViews(parent);
        return parent;
	}

	private void initViews(View parent) {
		// initViews reads targetMember directly, so newInstance or a restored state must already
		// have set a member.
		isMuted = targetMember.isSilenced;
		titleView = (TextView) parent.findViewById(com.valnetec.common.R.id.dialog_title_tv);
		checkProfileView = (TextView) parent.findViewById(com.valnetec.common.R.id.check_profile);
		addFriendView = (TextView) parent.findViewById(com.valnetec.common.R.id.add_friend);
		// Add-friend is always hidden, as is send-gift further down, even though both still get
		// click listeners.
		addFriendView.setVisibility(View.GONE);
		kickOutView = (TextView) parent.findViewById(com.valnetec.common.R.id.kick_out);
		disableSpeakView = (TextView) parent.findViewById(com.valnetec.common.R.id.disable_speake);
		sendGiftLayout = parent.findViewById(com.valnetec.common.R.id.send_gift_layout);
		giftIconView = (ImageView) parent.findViewById(com.valnetec.common.R.id.gift_icon);
		kickSeatView = parent.findViewById(com.valnetec.common.R.id.kick_seat);
		kickSeatView.setOnClickListener(this);
		pullMemberView = parent.findViewById(com.valnetec.common.R.id.pull_member_to_seat);
		pullMemberView.setOnClickListener(this);
		lockSeatView = parent.findViewById(com.valnetec.common.R.id.lock_seat);
		lockSeatView.setOnClickListener(this);
		sendVestView = (TextView) parent.findViewById(R.id.send_vest);
		sendVestView.setOnClickListener(this);
		
		titleView.setText(targetMember.nickName);
		checkProfileView.setOnClickListener(this);
		addFriendView.setOnClickListener(this);
		kickOutView.setOnClickListener(this);
		disableSpeakView.setOnClickListener(this);
		sendGiftLayout.setOnClickListener(this);
		
		sendGiftLayout.setVisibility(View.GONE);
		
		// The manager-only options (kick out, clear seat, pull to seat, lock) follow canManage.
		// Profile, mute and the identity option are decided separately.
		if (canManage == false) {
			kickOutView.setVisibility(View.GONE);
			kickSeatView.setVisibility(View.GONE);
			pullMemberView.setVisibility(View.GONE);
			lockSeatView.setVisibility(View.GONE);
		} else {
			kickOutView.setVisibility(View.VISIBLE);
			kickSeatView.setVisibility(View.VISIBLE);
			pullMemberView.setVisibility(View.VISIBLE);
			lockSeatView.setVisibility(View.VISIBLE);
		}
		
		if (isMuted) {
			disableSpeakView.setText("取消不听");
		} else {
			disableSpeakView.setText("不听此人");
		}
		
		//房主有设置副房主和管理员的权利
		if (myUid == roomInfo.getUid()) {
			sendVestView.setVisibility(View.VISIBLE);
		} else {
			sendVestView.setVisibility(View.GONE);
		}
		
		// The identity option's label depends on the room kind: 0 gives identity setting and any
		// other value gives administrator setting. The send_vest branch of onClick uses the same
		// test to choose between the identity type chooser and the administrator list.
		if (roomInfo.getKind() == 0) {
			sendVestView.setText("身份设定");
		} else {
			sendVestView.setText("设定管理员");
		}
	}

	@Override
	public void onClick(View view) {
		
		int id = view.getId();
		if (id == com.valnetec.common.R.id.check_profile) {
			dismiss();
			// The room title is passed as the source label, or an empty string when no room
			// settings were read.
			String from = roomInfo == null ? "" : roomInfo.getTitle();
			DifferenceHandler.getHandler(NavigatorModule.class).openContactDetailWithInfo(getActivity(), targetMember.uid,
					7, 0, from);
			Analytics.onEvent(CocoCoreApplication.getContext(), "129");
		} else if (id == com.valnetec.common.R.id.add_friend) {
			// A loading dialog is shown and the uid is marked as being added before the request
			// goes out. The menu is not dismissed, and the result goes to the add callback, which
			// receives this fragment as both arguments.
			ToastDialogUtil.showLoading("正在添加，请稍候…", getActivity());
			ServiceLocator2.getService(ContactService.class).markAdding(targetMember.uid);
			ServiceLocator2.getService(ContactService.class).addFriend(targetMember.uid,
					7,
					0,
					new PositionOccupiedAddCallback(this, this));
		} else if (id == R.id.pull_member_to_seat) {
			//游戏进行中不能拉人上麦
			if (ServiceLocator2.getService(StatsApi.class).isStatsReady()) {
				ToastDialogUtil.showToast("游戏进行中，不能拉人上麦");
				return;
			} else {
				// The menu closes before the permission check, so a refusal leaves only the toast.
				// For example, if the target is the room owner, or if both the target and the
				// current user are in managerIds, the toast reads insufficient permission.
				dismiss();
				if (roomInfo.getUid() == targetMember.uid ||
						(managerIds.contains(targetMember.uid) && managerIds.contains(myUid))) {
					//房主不能被拉下麦
					//管理员不能拉管理员下麦
					ToastDialogUtil.showToast("权限不足");
				} else {
					VoiceRoomMemberActivity.launch(getActivity(), seatPosition);
				}
			}
		} else if (id == com.valnetec.common.R.id.kick_out) {
			dismiss();
			// Unlike the other manager actions, a user with manage permission gets past the
			// manager-versus-manager rule, so only an owner target is refused for everyone. For
			// example, when both users are in managerIds and hasManagePermission is true, the kick
			// confirmation opens.
			if (roomInfo.getUid() == targetMember.uid ||
					(!ServiceLocator2.getService(UserManager.class).hasManagePermission() && (managerIds.contains(targetMember.uid) && managerIds.contains(myUid)))) {
				//房主不能踢出房主
				//副房主或管理员不能踢出管理员和副房主
				ToastDialogUtil.showToast("权限不足");
			} else {
				// Confirming the kick is left to KickoutRoomFragment, which is shown on the
				// activity's fragment manager.
				KickoutRoomFragment.newInstance(targetMember.uid).show(getActivity().getSupportFragmentManager(), "KickoutRoomFragment");
			}
		} else if (id == com.valnetec.common.R.id.disable_speake) {
			dismiss();
			// Sends the opposite of the current state, so a silenced target (isMuted true) is sent
			// false.
			ServiceLocator2.getService(MainApi.class).setMuteListen(targetMember.uid, !isMuted);
		} else if (id == com.valnetec.common.R.id.send_gift_layout) {
			// The gift dialog needs a VoiceRoomActivity as host. With any other host nothing is
			// shown, but the menu still closes.
			VoiceRoomActivity activity = getBaseActivity(VoiceRoomActivity.class);
			if (activity != null) {
				ToastDialogUtil.showGiftBuyDialog(targetMember.headImg, activity, targetMember.uid, targetMember.nickName);
			}
			dismiss();
		} else if (id == com.valnetec.common.R.id.kick_seat) {
			dismiss();
			if (roomInfo.getUid() == targetMember.uid ||
					(managerIds.contains(targetMember.uid) && managerIds.contains(myUid))) {
				//房主不能清掉房主自己的存在
				//不能清管理员的坑位
				ToastDialogUtil.showToast("权限不足");
			} else {
				// The settings are read again here for the room id, and this local variable hides
				// the snapshot field inside this branch.
				VoiceRoomInfo roomInfo = ServiceLocator2.getService(MainApi.class).getSettings();
				ServiceLocator2.getService(MainApi.class).clearNamedPage(roomInfo.getRid(), seatPosition,
						new PositionOccupiedRemoveCallback(this, getActivity()));
			}
		} else if (id == com.valnetec.common.R.id.lock_seat) {
			// The analytics event is sent before the permission check, so refused lock attempts
			// are counted as well.
			Analytics.onEvent(CocoCoreApplication.getContext(), "125");
			dismiss();
			if (roomInfo.getUid() == targetMember.uid ||
					(managerIds.contains(targetMember.uid) && managerIds.contains(myUid))) {
				//房主不能锁定自己的坑位
				//管理员不能封锁管理员的坑位
				ToastDialogUtil.showToast("权限不足");
			} else {
				String rid = ServiceLocator2.getService(MainApi.class).getSettings().getRid();
				// This is the request the locked-seat dialog sends with 0; here the third argument
				// is 1.
				ServiceLocator2.getService(MainApi.class).fetchNamedRange(rid, seatPosition, 1,
						new PositionOccupiedLockCallback(this, getActivity()));
			}
		} else if (id == R.id.send_vest) {
			dismiss();
			if (roomInfo.getKind() == 0) {
				// Kind 0 opens the identity type chooser for the target uid. Other kinds open the
				// administrator list, which is not tied to the target.
				new VestTypeChooseDialog(getActivity(), targetMember.uid).show();
			} else {
				VRIdentityListActivity.launch(getActivity(), "admin", "管理员");
			}
		}
	}
}
