/*
 * Shows the action sheet for a member sitting on a seat and runs the chosen action through
 * VoiceRoomService, ContactService or an activity launch. newInstance stores the target, the seat
 * and the admin flag, and onCreate restores them from saved state. onCreate also takes a snapshot
 * of the signed-in uid, the admin uid set and the room info. initViews then decides which rows
 * show and what they say, and onClick runs one action, dismissing the sheet for all but adding a
 * friend. The kick, mute-seat, kick-from-mic and member-list options all pass the same permission
 * test before calling a service and show a toast otherwise.
 */
package com.valnetec.coco.voice.fragment;

import android.os.Bundle;
import android.support.v4.app.FixedDialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.ContactDetailActivity;
import com.valnetec.coco.voice.activity.VRIdentityListActivity;
import com.valnetec.coco.voice.activity.VoiceRoomActivity;
import com.valnetec.coco.voice.activity.VoiceRoomMemberActivity;
import com.valnetec.core.CocoCoreApplication;
import unnamed.VoiceRoomInfo;

import java.util.HashSet;

import unnamed.AccountManager;
import unnamed.SeatAddFriendCallback;
import unnamed.ContactService;
import unnamed.ManageAdminDialog;
import unnamed.MuteSeatCallback;
import unnamed.OccupiedSeatCallback;
import unnamed.RoomMemberInfo;
import unnamed.ServiceLocator;
import unnamed.Analytics;
import unnamed.ToastUtil;
import unnamed.VoiceRoomService;

/**
 * Action sheet for a member on a seat; target user, seat and admin mode live in static fields, so
 * the last newInstance call wins across instances. They are saved with the fragment's state and
 * read back when the system restores it.
 */
public class PositionOcuppiedFragment extends FixedDialogFragment implements View.OnClickListener {
    private static final String TAG = PositionOcuppiedFragment.class.getSimpleName();
    private TextView nameView;
    private TextView profileView;
    private TextView addFriendView;
    private TextView kickOutView;
    private TextView muteView;
    private static boolean isAdminMode = false;
    private static RoomMemberInfo targetUser = null;
    private static int position = 0;
    private View inviteView;
    private ImageView avatarView;
    private TextView setAdminView;
    private View muteSeatView;
    private View memberListView;

    /**
     * Returns the member from the latest newInstance call or state restore, shared by all
     * instances rather than tied to one dialog.
     */
    public static RoomMemberInfo getTargetUser() {
        return targetUser;
    }

    public static String getTagName() {
        return TAG;
    }

    /**
     * Stores the arguments statically instead of in a Bundle, so any later call overwrites them for
     * an open dialog; onSaveInstanceState keeps them for a restored fragment.
     */
    public static PositionOcuppiedFragment newInstance(boolean isAdmin, RoomMemberInfo mInfo, int mPosition) {
        isAdminMode = isAdmin;
        targetUser = mInfo;
        position = mPosition;
        PositionOcuppiedFragment fragment = new PositionOcuppiedFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
        // A dialog restored by the system gets its member, seat and admin mode back.
        if (savedInstanceState != null) {
            isAdminMode = savedInstanceState.getBoolean("isAdminMode");
            targetUser = (RoomMemberInfo) savedInstanceState.getSerializable("targetUser");
            position = savedInstanceState.getInt("position");
        }
        // The uid, the admin set and the room info are read once here. The permission test in
        // onClick therefore uses the state from when the dialog was created. initViews calls the
        // room info without a null check, so it must be present by then.
        myUid = ServiceLocator.get(AccountManager.class).getAccountInfo().uid;
        adminUids = ServiceLocator.get(VoiceRoomService.class).getAdminUids();
        roomInfo = ServiceLocator.get(VoiceRoomService.class).getRoomInfo();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The three static values are written under the keys that onCreate reads back. A fragment
        // rebuilt by the system therefore shows the same target; targetUser is stored as a
        // Serializable.
        super.onSaveInstanceState(outState);
        outState.putBoolean("isAdminMode", isAdminMode);
        outState.putSerializable("targetUser", targetUser);
        outState.putInt("position", position);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private VoiceRoomInfo roomInfo;
    private int myUid;
    private HashSet<Integer> adminUids;
    private View kickMicView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both the back button and a tap outside the sheet close it.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        View rootView = inflater.inflate(R.layout.fragment_position_occupied, container, false);
        initViews(rootView);
        return rootView;
    }

    private boolean isMuted = false;

    private void initViews(View rootView) {
        // The mute state is captured once, when the views are built. The label below and the
        // request sent by the mute option are both derived from this one value, so they agree.
        isMuted = targetUser.isMuted;
        nameView = (TextView) rootView.findViewById(R.id.name);
        profileView = (TextView) rootView.findViewById(R.id.look_profile);
        addFriendView = (TextView) rootView.findViewById(R.id.add_friend);
        addFriendView.setVisibility(View.GONE);
        kickOutView = (TextView) rootView.findViewById(R.id.kickout);
        muteView = (TextView) rootView.findViewById(R.id.mute_op);
        inviteView = rootView.findViewById(R.id.give_gift);
        avatarView = (ImageView) rootView.findViewById(R.id.avatar);
        muteSeatView = rootView.findViewById(R.id.ban_mic);
        muteSeatView.setOnClickListener(this);
        memberListView = rootView.findViewById(R.id.option_wait);
        memberListView.setOnClickListener(this);
        kickMicView = rootView.findViewById(R.id.kickout_mic);
        kickMicView.setOnClickListener(this);
        setAdminView = (TextView) rootView.findViewById(R.id.invite_admin);
        setAdminView.setOnClickListener(this);
        nameView.setText(targetUser.nickName);
        profileView.setOnClickListener(this);
        addFriendView.setOnClickListener(this);
        kickOutView.setOnClickListener(this);
        muteView.setOnClickListener(this);
        inviteView.setOnClickListener(this);

        // The gift row is hidden whether or not admin mode is on.
        inviteView.setVisibility(View.GONE);
        // Admin mode shows or hides four moderation rows together: kick from room, mute seat,
        // member list and kick from mic.
        if (!isAdminMode) {
            kickOutView.setVisibility(View.GONE);
            muteSeatView.setVisibility(View.GONE);
            memberListView.setVisibility(View.GONE);
            kickMicView.setVisibility(View.GONE);
        } else {
            kickOutView.setVisibility(View.VISIBLE);
            muteSeatView.setVisibility(View.VISIBLE);
            memberListView.setVisibility(View.VISIBLE);
            kickMicView.setVisibility(View.VISIBLE);
        }
        // A muted member's row reads "cancel not listening"; otherwise it reads "don't listen to
        // this person".
        if (isMuted) {
            muteView.setText("取消不听");
        } else {
            muteView.setText("不听此人");
        }
        // Only the room owner sees the admin row, meaning the room's uid equals the signed-in uid.
        if (myUid == roomInfo.getUid()) {
            setAdminView.setVisibility(View.VISIBLE);
        } else {
            setAdminView.setVisibility(View.GONE);
        }
        // Room kind 0 gets the identity-setting label and opens ManageAdminDialog on click. Any
        // other kind gets the set-admin label and opens the admin identity list instead.
        if (roomInfo.getKind() == 0) {
            setAdminView.setText("身份设定");
        } else {
            setAdminView.setText("设定管理员");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.look_profile:
                dismiss();
                // The room title falls back to an empty string when the room info is null.
                String title = roomInfo == null ? "" : roomInfo.getTitle();
                ContactDetailActivity.launch(getActivity(), targetUser.uid,
                        7, 0, title);
                Analytics.onEvent(CocoCoreApplication.getAppContext(), "129");
                break;
            case R.id.ban_mic:
                dismiss();
                // the room owner can't be targeted, and an admin can't target another admin
                if (roomInfo.getUid() != targetUser.uid
                        && (!adminUids.contains(targetUser.uid) || !adminUids.contains(myUid))) {
                    // clearPage receives the room id, the seat index and a MuteSeatCallback for
                    // the result.
                    ServiceLocator.get(VoiceRoomService.class).clearPage(
                            ServiceLocator.get(VoiceRoomService.class).getRoomInfo().getRid(),
                            position, new MuteSeatCallback(this, getActivity()));
                } else {
                    ToastUtil.show("权限不足");
                }
                break;
            case R.id.mute_op:
                dismiss();
                // Sends the opposite of the state read in initViews, so a muted member is unmuted
                // and an unmuted member is muted.
                ServiceLocator.get(VoiceRoomService.class).setUserMuted(targetUser.uid, !(isMuted));
                break;
            case R.id.invite_admin:
                dismiss();
                if (roomInfo.getKind() == 0) {
                    new ManageAdminDialog(getActivity(), targetUser.uid).show();
                } else {
                    VRIdentityListActivity.launch(getActivity(), "admin", "管理员");
                }
                break;
            case R.id.kickout:
                dismiss();
                // This is the same test as the mute-seat option. If the signed-in user and the
                // target are both in the admin set, the second clause is false and the
                // "insufficient permission" toast shows. If the target is not the owner and not in
                // the set, the test passes whatever the signed-in user's role.
                if (roomInfo.getUid() != targetUser.uid
                        && (!adminUids.contains(targetUser.uid) || !adminUids.contains(myUid))) {
                    // The kick is handed to a separate KickoutRoomFragment built with the target
                    // uid and shown through the activity's fragment manager.
                    KickoutRoomFragment
                            .newInstance(targetUser.uid)
                            .show(getActivity().getSupportFragmentManager(), "KickoutRoomFragment");
                } else {
                    ToastUtil.show("权限不足");
                }
                break;
            case R.id.add_friend:
                // This option leaves the sheet open. It shows a progress toast, calls
                // prepareAddFriend before addFriend, and passes this fragment twice to
                // SeatAddFriendCallback.
                ToastUtil.show("正在添加，请稍候…", getActivity());
                ServiceLocator.get(ContactService.class).prepareAddFriend(targetUser.uid);
                ServiceLocator.get(ContactService.class).addFriend(targetUser.uid, 7, 0,
                        new SeatAddFriendCallback(this, this));
                break;
            case R.id.kickout_mic:
                // The event is logged before the permission test, so attempts that end in the
                // toast are counted too.
                Analytics.onEvent(CocoCoreApplication.getAppContext(), "125");
                dismiss();
                if (roomInfo.getUid() != targetUser.uid
                        && (!adminUids.contains(targetUser.uid) || !adminUids.contains(myUid))) {
                    String rid = ServiceLocator.get(VoiceRoomService.class).getRoomInfo().getRid();
                    // Passes flag 1, unlike the 0 the locked-seat dialog sends to the same call,
                    // and reports the result to an OccupiedSeatCallback.
                    ServiceLocator.get(VoiceRoomService.class).lockSeat(rid,
                            position, 1, new OccupiedSeatCallback(this, getActivity()));
                } else {
                    ToastUtil.show("权限不足");
                }

                break;
            case R.id.give_gift:
                // Dismissal comes after the gift dialog is requested. The request is skipped when
                // the fragment is detached or its host is not a VoiceRoomActivity.
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof VoiceRoomActivity) {
                    ((VoiceRoomActivity) activity).showBuyGiftDialog(targetUser.uid, targetUser.nickName);
                }
                dismiss();
                break;
            case R.id.option_wait:
                dismiss();
                // Same permission test as the other moderation options; when it passes, the member
                // list opens for this seat index.
                if (roomInfo.getUid() != targetUser.uid
                        && (!adminUids.contains(targetUser.uid) || !adminUids.contains(myUid))) {
                    VoiceRoomMemberActivity.launchWithSeat(getActivity(), position);
                } else {
                    ToastUtil.show("权限不足");
                }
                break;
        }
    }
}
