/*
 * Shows a bottom-docked dialog of actions for one tapped voice-room member. newInstance packs the
 * member and seat number into the fragment arguments, and onCreate reads them back along with the
 * current user's uid, the admin uid set and the room info from ServiceLocator. bindViews uses
 * those values to decide which buttons appear and to fill the header, then starts a contact lookup
 * that refreshes level and gender. onClick dispatches each button; most close the dialog first and
 * then open another screen or call VoiceRoomService, and the four moderation actions share one
 * permission test. A main panel and a detail panel swap with slide animations that are loaded once
 * in onCreate.
 */
package com.valnetec.coco.voice.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FixedDialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.ContactDetailActivity;
import com.valnetec.coco.activity.SingletonChatActivity;
import com.valnetec.coco.skill.SkillLaunchPanelFragment;
import com.valnetec.coco.voice.activity.VoiceRoomActivity;
import com.valnetec.coco.voice.activity.VoiceRoomMemberActivity;
import com.valnetec.core.CocoCoreApplication;
import unnamed.ContactInfo;
import unnamed.VoiceRoomInfo;
import com.valnetec.core.manager.model.VoiceRoomMember;

import java.util.ArrayList;
import java.util.List;
import java.util.HashSet;
import java.util.Map;

import unnamed.ToastUtil;
import unnamed.ImageLoadHelper;
import unnamed.Listener;
import unnamed.ManageAdminDialog;
import unnamed.AccountManager;
import unnamed.ContactService;
import unnamed.ResultCallback3;
import unnamed.RoomOperationCallback;
import unnamed.ServerResponse;
import unnamed.VoiceRoomService;
import unnamed.ServiceLocator;
import unnamed.DensityUtils;
import unnamed.Analytics;

/**
 * 点击成员后弹出当前成员操作面板
 */
public class RoomMemberOpreate extends FixedDialogFragment implements View.OnClickListener {

    // 主操作面板
    private View mainPanel;
    /**
     * Second panel, reached through btnViewDetail, which bindViews shows only to the owner or an
     * admin; showDetailPanel and showMainPanel swap it with mainPanel.
     */
    private View detailPanel;

    private ImageView avatarImage;
    private TextView nameText;
    private ImageView genderIcon;
    private TextView levelText;
    private ImageView vestIcon;
    private TextView titleText;

    private TextView profileButton;
    private TextView listenButton;
    private TextView chatButton;
    private TextView inviteButton;
    private TextView skillButton;

    /**
     * Member the dialog acts on, read from the arguments; it stays null when no arguments were
     * set.
     */
    private VoiceRoomMember member;
    private VoiceRoomInfo roomInfo;
    private View memberManageButton;
    private View seatLockButton;
    private View seatBanButton;
    private View extraButton;
    private View kickButton;
    /**
     * Admin uids as returned by VoiceRoomService in onCreate; the room owner is never looked up
     * here and is always compared through roomInfo.getUid() instead.
     */
    private HashSet<Integer> managerIds;
    private int myUid;
    /**
     * Seat index the dialog was opened for, 0 when no arguments are set; it is passed to member
     * management, seat lock and seat ban.
     */
    private int seatNo = 0;
    /**
     * Ignore state of the member at bind time; onClick sends its inverse to setIgnored, so the
     * listen button toggles.
     */
    private boolean isIgnored = false;
    /**
     * These four animations are reused on every panel switch: the detail panel pairs right_in with
     * right_out, and the main panel pairs left_out with left_in.
     */
    private Animation detailShowAnim;
    private Animation mainHideAnim;
    private Animation detailHideAnim;
    private Animation mainShowAnim;

    /** 房间动作的回调 */
    RoomOperationCallback actionCallback = new RoomOperationCallback(this) {
        @Override
        public void success(Object result) {
            ToastUtil.show("操作成功");
        }
        @Override
        public void fail(int errCode, String errMsg) {
            // Only error codes above 39999 show the server's message; lower codes fail with no
            // toast.
            if (errCode >39999)
                ToastUtil.show(errMsg);
        }
    };

    /**
     * The member and seat go into the argument bundle so they survive fragment re-creation;
     * onCreate reads them back under the same two keys.
     */
    public static RoomMemberOpreate newInstance(VoiceRoomMember m,boolean isGuestMode,int seatNo) {

        RoomMemberOpreate f = new RoomMemberOpreate();

        Bundle args = new Bundle();
        args.putParcelable("room_member", m);
        args.putInt("seat_no", seatNo);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog starts in a full-screen style; onStart then narrows the window and docks it
        // at the bottom.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullStyle);

        // With null arguments, member stays null and seatNo stays 0, and bindViews then skips all
        // member-specific setup.
        if (getArguments() != null) {
            seatNo = getArguments().getInt("seat_no");
            member = getArguments().getParcelable("room_member");
        }

        // These values are read once, when the fragment is created. bindViews and onClick use
        // these fields; only the room id for lock and ban is fetched again.
        myUid = ServiceLocator.get(AccountManager.class).getCurrentUser().uid;
        managerIds = ServiceLocator.get(VoiceRoomService.class).getAdminUids();
        roomInfo = ServiceLocator.get(VoiceRoomService.class).getRoomInfo();

        detailShowAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.right_in);
        mainHideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.left_out);
        detailHideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.right_out);
        mainShowAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.left_in);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A back press or a touch outside the dialog closes it without any action being taken.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        View view = inflater.inflate(R.layout.dialog_room_member_operate, container, false);
        bindViews(view);
        return view;
    }

    /**
     * 绑定视图和初始化视图
     */
    private void bindViews(View v) {

        // 主操作面板
        mainPanel = v.findViewById(R.id.mainPanel);
        detailPanel = v.findViewById(R.id.detailPanel);

        v.findViewById(R.id.btnViewDetail).setOnClickListener(this);
        v.findViewById(R.id.btnBack).setOnClickListener(this);
        v.findViewById(R.id.btnClose).setOnClickListener(this);
        v.findViewById(R.id.btnCloseTip).setOnClickListener(this);

        avatarImage = (ImageView) v.findViewById(R.id.avatarImage);
        nameText = (TextView) v.findViewById(R.id.nameText);
        genderIcon = (ImageView) v.findViewById(R.id.genderIcon);
        levelText = (TextView) v.findViewById(R.id.levelText);
        vestIcon = (ImageView) v.findViewById(R.id.vestIcon);
        titleText = (TextView) v.findViewById(R.id.titleText);

        profileButton = (TextView) v.findViewById(R.id.btnViewProfile);
        profileButton.setOnClickListener(this);
        listenButton = (TextView) v.findViewById(R.id.btnListen);
        listenButton.setOnClickListener(this);
        chatButton = (TextView) v.findViewById(R.id.btnChat);
        chatButton.setOnClickListener(this);
        inviteButton = (TextView) v.findViewById(R.id.btnInvite);
        inviteButton.setOnClickListener(this);
        skillButton = (TextView) v.findViewById(R.id.btnSkill);
        skillButton.setOnClickListener(this);

        memberManageButton = v.findViewById(R.id.btnManage);
        memberManageButton.setOnClickListener(this);
        seatLockButton = v.findViewById(R.id.btnLock);
        seatLockButton.setOnClickListener(this);
        seatBanButton = v.findViewById(R.id.btnBan);
        seatBanButton.setOnClickListener(this);
        extraButton = v.findViewById(R.id.btnAdminSet);
        extraButton.setOnClickListener(this);
        kickButton = v.findViewById(R.id.btnKick);
        kickButton.setOnClickListener(this);

        // The skill button is shown only in rooms whose kind is 0.
        if (roomInfo.getKind() != 0) {
            skillButton.setVisibility(View.GONE);
        }

        // With no member, the role buttons keep the visibility set in the layout and no contact
        // fetch is made.
        if (member != null) {
            boolean isSeated = ServiceLocator.get(VoiceRoomService.class).isOnSeat(member.getUid());// 是否在麦上
            isIgnored = ServiceLocator.get(VoiceRoomService.class).isIgnored(member.getUid());// 是否忽略

            // The label shows the current state, and the click sends the opposite state.
            if (isSeated) { // 在麦上
                if (isIgnored) { // 已忽略
                    listenButton.setText("取消不听");
                } else { // 未忽略
                    listenButton.setText("不听此人");
                }
            } else { // 未在麦上，无法忽略
                listenButton.setVisibility(View.GONE);
            }
            // Only the room owner sees the admin-settings button, whoever the tapped member is.
            if (myUid == roomInfo.getUid()) { // 自己是房主
                extraButton.setVisibility(View.VISIBLE);
            } else {
                extraButton.setVisibility(View.GONE);
            }

            // The viewer counts as a manager if it is an admin or the owner. For example, a viewer
            // who is neither has the detail entry and all four moderation buttons hidden.
            boolean isManager = managerIds.contains(myUid) || myUid == roomInfo.getUid();

            if (isManager) {
                v.findViewById(R.id.btnViewDetail).setVisibility(View.VISIBLE);
                if (isSeated) { // 在麦上
                    kickButton.setVisibility(View.VISIBLE);
                    seatBanButton.setVisibility(View.VISIBLE);
                    memberManageButton.setVisibility(View.VISIBLE);
                    seatLockButton.setVisibility(View.VISIBLE);
                } else { // 未在麦上，只剩踢人选项
                    kickButton.setVisibility(View.VISIBLE);
                    seatBanButton.setVisibility(View.GONE);
                    memberManageButton.setVisibility(View.GONE);
                    seatLockButton.setVisibility(View.GONE);
                }
            } else {
                v.findViewById(R.id.btnViewDetail).setVisibility(View.GONE);
                kickButton.setVisibility(View.GONE);
                seatBanButton.setVisibility(View.GONE);
                memberManageButton.setVisibility(View.GONE);
                seatLockButton.setVisibility(View.GONE);
            }

            // The header is first filled from the member object; fetchMemberInfo may later
            // overwrite the level and the gender icon with server values.
            ImageLoadHelper.displayImage(member.getHeadimgurl(), avatarImage, R.drawable.ic_default_avatar);
            nameText.setText(ServiceLocator.get(ContactService.class).getDisplayName(member.getUid(), member.getNickName()));
            if (member.getGender() == 0) {
                genderIcon.setImageResource(R.drawable.icon_gender_female);
            } else {
                genderIcon.setImageResource(R.drawable.icon_gender_male);
            }
            levelText.setText("LV" + member.getLevel());
            updateVestIcon(vestIcon);

            // This runs after the header is filled, so a successful lookup replaces the local
            // level and gender rather than being overwritten by them.
            fetchMemberInfo();
        }
    }

    private void fetchMemberInfo() {

        ArrayList<Integer> uids = new ArrayList<Integer>();
        uids.add(member.getUid());
        ServiceLocator.get(ContactService.class).fetchUsersByUids(uids, 1, 1, new ResultCallback3<List<ContactInfo>>(this) {
            @Override
            public void onResult(int code, String msg, List<ContactInfo> contacts) {
                // On failure or an empty list, the level and gender taken from the member object
                // stay as shown.
                if (code == 0 && contacts != null && contacts.size() != 0) {
                    // Only one uid was requested, so only the first entry is used.
                    ContactInfo contactInfo = contacts.get(0);
                    levelText.setText("LV" + contactInfo.getLevel());

                    // A gender of 2 maps to icon 0, the same icon choice used for
                    // member.getGender() == 0; any other value takes the other icon.
                    int gender = contactInfo.getGender() == 2 ? 0 : 1;
                    if (gender == 0) {
                        genderIcon.setImageResource(R.drawable.icon_gender_female);
                    } else {
                        genderIcon.setImageResource(R.drawable.icon_gender_male);
                    }
                    levelText.setText("LV" + contactInfo.getLevel());
                }
            }
        });
    }

    /**
     * 更新马甲显示
     */
    private void updateVestIcon(ImageView vestIcon) {
        // Badges follow a fixed priority: owner, then admin, then vest. A member who is the owner
        // and is also in managerIds gets the owner badge.
        if (member.getUid() == roomInfo.getUid()) { // 房主
            vestIcon.setVisibility(View.VISIBLE);
            vestIcon.setImageResource(R.drawable.room_owner_badge);
        } else if (managerIds.contains(member.getUid())) { // 房管
            vestIcon.setVisibility(View.VISIBLE);
            vestIcon.setImageResource(R.drawable.room_admin_badge);
        } else {
            // 普通成员
            String vestId = ServiceLocator.get(VoiceRoomService.class).getVestId(member.getUid());
            // A null or empty vest id hides the icon, and so does any id other than the three
            // recognised ones.
            if (vestId != null && !"".equals(vestId)) {
                vestIcon.setVisibility(View.VISIBLE);
                if (vestId.equals("vest_1")) {
                    vestIcon.setImageResource(R.drawable.vest_icon_1);
                } else if (vestId.equals("vest_2")) {
                    vestIcon.setImageResource(R.drawable.vest_icon_2);
                } else if (vestId.equals("vest_3")) {
                    vestIcon.setImageResource(R.drawable.vest_icon_3);
                } else {
                    vestIcon.setVisibility(View.GONE);
                }
            } else {
                vestIcon.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is the screen width minus the value DensityUtils.dpToPx returns for 24. For
        // example, a 1080-pixel screen with a 72-pixel margin gives a 1008-pixel window.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().getAttributes().width = dm.widthPixels - DensityUtils.dpToPx(24.0F);
        // Gravity BOTTOM docks the narrowed window at the bottom edge of the screen.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * 显示主要操作面板
     */
    private void showMainPanel() {
        // Both panels animate at the same time; each animation starts before its visibility change
        // so the outgoing panel still plays its slide-out.
        mainPanel.startAnimation(mainShowAnim);
        mainPanel.setVisibility(View.VISIBLE);
        detailPanel.startAnimation(detailHideAnim);
        detailPanel.setVisibility(View.GONE);
    }

    /**
     * 显示更多操作面板
     */
    private void showDetailPanel() {
        mainPanel.startAnimation(mainHideAnim);
        // INVISIBLE keeps the main panel's layout space while the detail panel shows, whereas
        // showMainPanel uses GONE for the detail panel, which drops its space.
        mainPanel.setVisibility(View.INVISIBLE);
        detailPanel.startAnimation(detailShowAnim);
        detailPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The inverse is computed for every click, but only the btnListen branch uses it.
        boolean ignore = !isIgnored;
        switch (v.getId()) {
            case R.id.btnViewDetail: // 显示更多操作面板
                showDetailPanel();
                break;
            case R.id.btnBack: // 切换主操作面板
                showMainPanel();
                break;
            case R.id.btnCloseTip:// 点击关闭弹框
                dismiss();
                break;
            case R.id.btnClose: // 点击关闭弹框
                dismiss();
                break;
            case R.id.btnViewProfile: // 查看资料
                dismiss();
                // The room title is passed to the profile screen, or an empty string when roomInfo
                // is null.
                String name = roomInfo == null ? "" : roomInfo.getTitle();
                ContactDetailActivity.start(getActivity(), member.getUid(), 7, 0, name);
                Analytics.onEvent(CocoCoreApplication.getInstance(), "129");
                break;
            case R.id.btnListen: // 不听此人/取消不听
                dismiss();
                // The call goes out after dismiss, so the new state is seen only the next time the
                // dialog is opened.
                ServiceLocator.get(VoiceRoomService.class).setIgnored(member.getUid(), ignore);
                break;
            case R.id.btnChat: // 聊天
                dismiss();
                SingletonChatActivity.startChatFromRoom(getActivity(), member.getUid());
                break;
            case R.id.btnInvite: // 送礼
                FragmentActivity fragmentActivity =  getActivity();
                // The gift dialog is opened only when the host is a VoiceRoomActivity; any other
                // host just closes this dialog.
                if (fragmentActivity != null&& fragmentActivity instanceof VoiceRoomActivity) {
                    ((VoiceRoomActivity) fragmentActivity).showBuyGiftDialog(member.getUid(),member.getNickName());
                }
                dismiss();

                break;
            case R.id.btnSkill: // 技能面板
                dismiss();
                SkillLaunchPanelFragment fragment = SkillLaunchPanelFragment.newInstance(member);
                // The skill panel is shown on the host activity's fragment manager, keyed by its
                // class name.
                fragment.show(getActivity().getSupportFragmentManager(), "SkillLaunchPanelFragment");
                break;
            case R.id.btnManage: // 成员管理
                dismiss();
                // Permission test shared with lock, ban and kick: the action is refused when the
                // target is the room owner, or when both target and viewer are in managerIds. For
                // example, an admin acting on another admin gets a refusal toast, while an owner
                // whose uid is absent from managerIds can act on an admin.
                if (roomInfo.getUid() != member.getUid()
                        && (!managerIds.contains(member.getUid()) || !managerIds.contains(myUid))) { // 被管理对象是普通用户或房管
                    VoiceRoomMemberActivity.launchWithSeat(getActivity(), seatNo);
                } else {
                    ToastUtil.show("权限不足");
                }

                break;
            case R.id.btnLock: // 锁麦
                Analytics.onEvent(CocoCoreApplication.getInstance(), "125");
                dismiss();
                if (roomInfo.getUid() != member.getUid()
                        && (!managerIds.contains(member.getUid()) || !managerIds.contains(myUid))) { // 被管理对象是普通用户或房管
                    String vRoomId = ServiceLocator.get(VoiceRoomService.class).getRoomInfo().getRid();
                    // Locks the current seat with flag 1; success and failure toasts come from
                    // actionCallback.
                    ServiceLocator.get(VoiceRoomService.class).lockSeat(vRoomId, seatNo, 1, actionCallback);
                } else {
                    ToastUtil.show("权限不足");
                }
                break;
            case R.id.btnBan: // 禁麦
                dismiss();
                if (roomInfo.getUid() != member.getUid()
                        && (!managerIds.contains(member.getUid()) || !managerIds.contains(myUid))) { // 被管理对象是普通用户或房管
                    // Seat ban goes through clearPage on the current room id and seat; only
                    // success shows a toast, and a failed response shows nothing.
                    ServiceLocator.get(VoiceRoomService.class).clearPage(ServiceLocator.get(VoiceRoomService.class).getRoomInfo().getRid(), seatNo, new Listener<ServerResponse<String>>(getActivity()) {
                                @Override
                                public void callback(ServerResponse<String> response) {
                                    if (response.isSuccess()) {
                                        ToastUtil.show("禁麦成功");
                                    }
                                }
                            }
                    );

                } else {
                    ToastUtil.show("权限不足");
                }
                break;
            case R.id.btnAdminSet: // 管理设置
                dismiss();

                // This branch has no permission test of its own; bindViews shows the button only
                // when the viewer is the room owner.
                new ManageAdminDialog(getActivity(), member.getUid()).show();

                break;
            case R.id.btnKick: // 踢人
                dismiss();
                if (roomInfo.getUid() != member.getUid()
                        && (!managerIds.contains(member.getUid()) || !managerIds.contains(myUid))) { // 被管理对象是普通用户或房管
                    // Kicking is confirmed in a separate KickoutRoomFragment that receives only
                    // the member's uid.
                    KickoutRoomFragment kickoutRoomFragment = KickoutRoomFragment.newInstance(member.getUid());
                    kickoutRoomFragment.show(getActivity().getSupportFragmentManager(), "KickoutRoomFragment");
                } else {
                    ToastUtil.show("权限不足");
                }
                break;
        }
    }

}
