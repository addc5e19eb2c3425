/*
 * Shows one member's card within a group and the actions the viewer may take on it: changing the
 * member's role, removing them, editing their group card, or opening their profile. onCreateView
 * reads the group and member uids from the arguments, binds the views, reads the cached group and
 * registers two event listeners, which onDestroyView unregisters. Each onResume calls loadMembers,
 * which reads the cached target and self memberships, renders them through updateCard and then
 * asks the server for more through loadData. The listener and callback classes reach back through
 * the public accessors and through methods such as updateCard, setMemberRole, removeMember and the
 * three role dialogs.
 */
package com.valnetec.coco.fragment.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.ContactDetailActivity;
import com.valnetec.coco.activity.group.EditGroupMemberCardActivity;
import com.valnetec.coco.activity.meset.MyAccountDetailActivity;
import com.valnetec.coco.ui.dialog.SetGroupMemberRoleDialogFragment1;
import com.valnetec.coco.ui.dialog.SetGroupMemberRoleDialogFragment2;
import com.valnetec.coco.ui.dialog.SetGroupMemberRoleDialogFragment3;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;

import unnamed.AddFriendClickListener3;
import unnamed.BackClickListener3;
import unnamed.ContactInfo;
import unnamed.ContactInfoCallback2;
import unnamed.ContactEvent2;
import unnamed.ContactService;
import unnamed.CurrentUserRemovedListener;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.GroupApi;
import unnamed.GroupCardInfoCallback;
import unnamed.GroupCardMenuListener;
import unnamed.GroupCardRoleMenuListener;
import unnamed.GroupCardSimpleMenuListener;
import unnamed.GroupInfo;
import unnamed.GroupMember;
import unnamed.GroupRemoveMemberCallback;
import unnamed.ImageLoadHelper;
import unnamed.MemberCardUpdateListener;
import unnamed.PreferenceStore;
import unnamed.ResultCallback3;
import unnamed.RoleActionClickListener;
import unnamed.ServerInfoCallback;
import unnamed.ServiceLocator2;
import unnamed.SetMemberRoleCallback;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;

public class GroupCardFragment extends BaseFragment implements View.OnClickListener {
    // view
    private TextView nameText;
    private View friendLayout;    // 加好友
    private TextView levelText; // 等级
    private TextView roleText; // 角色
    private TextView notMemberText; // 不是群成员
    private View memberLayout;    // 群成员相关
    private TextView idText; // ID
    private ImageView avatarView; // 头像
    private ImageView genderIcon; // 性别
    private Button setRoleButton;
    private Button chatButton;    // 聊天
    private Button removeButton;    // 移出群
    private View roleLayout;    // 权限
    private View editCardLayout;    // 群名片
    private TextView cardText; // 群名片
    private TextView joinTimeText; // 入群时间

    private int groupUid;
    private GroupInfo group;
    private int memberUid;
    /**
     * Re-read from the local cache on each resume; while it is null, loadData asks the server for
     * it through GroupCardInfoCallback.
     */
    private GroupMember member; // 存在可能为空!!!!!!!
    private GroupMember selfMember; // 自己的群成员信息

    /**
     * Registered for new-contact events in registerListeners; both listeners are built holding
     * this fragment.
     */
    private EventListener<ContactEvent2> contactListener = new CurrentUserRemovedListener(this);
    private EventListener groupMemberListener = new MemberCardUpdateListener(this);

    /**
     * Passed to ContactDetailActivity as the entry source; onCreateView overwrites the initial 2
     * with the "source" argument, which Bundle.getInt reads as 0 when the key is absent.
     */
    private int sourceType = 2;
    /**
     * One shared result handler serves every removeMember request.
     */
    ResultCallback3 removeMemberCallback = new GroupRemoveMemberCallback(this, this);
    protected final String TAG = GroupCardFragment.class.getSimpleName();

    // Accessors used by the listener and callback classes.
    public GroupMember getMember() {
        return member;
    }

    public void setMember(GroupMember member) {
        this.member = member;
    }

    public GroupMember getSelfMember() {
        return selfMember;
    }

    public void setSelfMember(GroupMember selfMember) {
        this.selfMember = selfMember;
    }

    public int getMemberUid() {
        return memberUid;
    }

    public int getGroupUid() {
        return groupUid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_group_card, container, false);
        // getArguments must be non-null here; group_uid and member_uid are read as 0 when missing.
        Bundle bundle = getArguments();
        groupUid = bundle.getInt("group_uid");
        memberUid = bundle.getInt("member_uid");
        sourceType = bundle.getInt("source");
        bindViews(rootView);
        // The group is read once per view; the three role dialogs return without showing while it
        // is null.
        group = ServiceLocator2.get(GroupApi.class).getGroupItem(groupUid);
        registerListeners();
        return rootView;
    }

    private void loadMembers() {
        // Both lookups read the cache, so either may be null, for example for a member not yet
        // fetched or a viewer outside the group.
        member = ServiceLocator2.get(GroupApi.class).getGroupPair(groupUid, memberUid);
        selfMember = ServiceLocator2.get(GroupApi.class).getGroupPair(groupUid,
                ServiceLocator2.get(UserManager.class).getAccount().uid);
        // Cached data is rendered first, so the card shows at once and server replies can refresh
        // it later.
        updateCard();
        loadData();
    }

    private void loadData() {
        // 群员信息不存在向服务器请求
        if (member == null) {
            // The reply goes to GroupCardInfoCallback, which holds this fragment.
            ServiceLocator2.get(GroupApi.class).fetchGroupLayout(groupUid, memberUid,
                    new GroupCardInfoCallback(this, this));
        }
        // Profile data is requested on every load: the viewer's own account through
        // requestAccountInfo, anyone else through a contact request for a one-uid list.
        if (ServiceLocator2.get(UserManager.class).getAccount().uid == memberUid) {
            ServiceLocator2.get(UserManager.class).requestAccountInfo(1,
                    new ServerInfoCallback(this, this));
        } else {
            ArrayList<Integer> list = new ArrayList<>();
            list.add(memberUid);
            ServiceLocator2.get(ContactService.class).requestContactInfo(list, 1, 0,
                    new ContactInfoCallback2(this,this));
        }
    }

    private void showLevel(int level) {
        // For example, level 12 shows as Lv12.
        levelText.setText(String.format("Lv%d", level));
    }

    private void bindViews(View rootView) {
        CommonTitleBar titleBar = rootView.findViewById(R.id.title_bar);
        titleBar.setMiddleTitle("群名片");
        titleBar.setLeftImageClickListener(new BackClickListener3(this));

        genderIcon = rootView.findViewById(R.id.imageView_gender);
        // Both the profile row and the card row route through onClick; updateCard later clears the
        // card row's listener when the viewer lacks the rank.
        rootView.findViewById(R.id.layout_profile).setOnClickListener(this);
        editCardLayout = rootView.findViewById(R.id.layout_grcardedit);
        memberLayout = rootView.findViewById(R.id.linearlayout_isgroupmem); //群成员
        editCardLayout.setOnClickListener(this);

        nameText = rootView.findViewById(R.id.textview_name);
        roleText = rootView.findViewById(R.id.textview_role);
        roleLayout = rootView.findViewById(R.id.layout_grcardrole);
        notMemberText = rootView.findViewById(R.id.textview_noincludemem);
        avatarView = rootView.findViewById(R.id.imageview_avatar);
        setRoleButton = rootView.findViewById(R.id.btn_grcardsetrole);
        chatButton = rootView.findViewById(R.id.btn_grcardchat);
        chatButton.setOnClickListener(new AddFriendClickListener3(this));
        removeButton=rootView.findViewById(R.id.btn_grcardremovemem);

        setRoleButton.setOnClickListener(new RoleActionClickListener(this));
        removeButton.setOnClickListener(v -> removeMember());

        cardText = rootView.findViewById(R.id.textview_grcardname);
        friendLayout = rootView.findViewById(R.id.layout_addfriend);
        idText = rootView.findViewById(R.id.textview_id);

        joinTimeText = rootView.findViewById(R.id.textview_grcardjointime);
        levelText = rootView.findViewById(R.id.textview_level);
    }

    public void updateCard() {
        // Membership decides between the not-a-member notice and the member section; only the
        // member branch reads member, so that branch relies on member being set.
        if (!ServiceLocator2.get(GroupApi.class).isGroupMember(groupUid, memberUid)) {
            notMemberText.setVisibility(View.VISIBLE);
            memberLayout.setVisibility(View.GONE);
        } else {
            memberLayout.setVisibility(View.VISIBLE);
            notMemberText.setVisibility(View.GONE);
            // Lower role numbers rank higher (1 owner, 2 admin), so the role row shows only when
            // the viewer outranks the target: viewer 1 and target 2 gives 2 > 1 and shows it,
            // while two admins hide it.
            if (selfMember != null && member.getMem_role() > selfMember.getMem_role()) {
                roleLayout.setVisibility(View.VISIBLE);
                roleLayout.setOnClickListener(new RoleActionClickListener(this));
            } else {
                roleLayout.setVisibility(View.GONE);
            }
            // 只有群主和管理员才能修改群成员群名片
            if (selfMember != null && selfMember.getMem_role() <= 2) {    //群主或管理员
            } else {
                // Only bindViews installs this listener, so once it is cleared here it stays
                // cleared for this view.
                editCardLayout.setOnClickListener(null);
            }
            // An empty card name shows 无.
            cardText.setText(TextUtils.isEmpty(member.getMem_card()) ? "无" : member.getMem_card());
            joinTimeText.setText(member.getJoin_time());
            // Only roles 1 and 2 set the text; any other role leaves whatever roleText already
            // holds.
            if (member.getMem_role() == 2) {
                roleText.setText("管理员");  //2
            } else if (member.getMem_role() == 1) {
                roleText.setText("群主");  // 1
            }
        }
        // Runs in both branches, so name, avatar and gender show even for non-members.
        updateProfile();
    }

    private void updateProfile() {
        String headImgUrl = null;
        int gender = 0;
        // Runs after updateCard, so on the viewer's own card hiding roleLayout here wins over
        // updateCard showing it.
        if (memberUid == ServiceLocator2.get(UserManager.class).getUid()) {
            // 自己
            nameText.setText(ServiceLocator2.get(UserManager.class).getAccount().nickname);
            idText.setText(ServiceLocator2.get(UserManager.class).getAccount().id);
            gender = ServiceLocator2.get(UserManager.class).getAccount().sex;
            friendLayout.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);
            roleLayout.setVisibility(View.GONE);
            headImgUrl = ServiceLocator2.get(UserManager.class).getAccount().headImgUrl;
        } else {
            // 非自己
            ContactInfo contact = ServiceLocator2.get(ContactService.class).getContact(memberUid);
            if (contact != null) {
                // A non-empty remark takes precedence over the nickname.
                String name = !TextUtils.isEmpty(contact.getRemark()) ? contact.getRemark() : contact.getNickname();
                nameText.setText(name);
                idText.setText(String.valueOf(contact.getId()));
                headImgUrl = contact.getHeadImgUrl();
                gender = contact.getGender();
            }
            // A contact with friend type 1 gets the remove button instead of the add-friend row;
            // an uncached contact (null) is treated as a non-friend.
            if(contact != null && contact.getFriendType() == 1){
                friendLayout.setVisibility(View.GONE);
                removeButton.setVisibility(View.VISIBLE);
            }else {
                friendLayout.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.GONE);
            }
        }
        // headImgUrl stays null when the contact is not cached; R.drawable.default_avatar is
        // passed as the placeholder.
        ImageLoadHelper.displayThumbnail(headImgUrl, avatarView, R.drawable.default_avatar);
        updateGenderIcon(gender);
    }

    private void updateGenderIcon(int gender) {
        // Only 1 shows the male icon; 0, the value left when no contact is cached, shows the
        // female one.
        if (gender == 1) {
            genderIcon.setImageResource(R.drawable.icon_male);
        } else {
            genderIcon.setImageResource(R.drawable.female);
        }
    }

    public void setMemberRole(int role) {
        // The loading dialog shows first; SetMemberRoleCallback, built with the requested role,
        // handles the reply.
        ToastDialogUtil.showLoadingWithText("设置中，请稍候。。。", getActivity());
        // Arguments are the group, the acting user (the signed-in account), the target member and
        // the new role.
        ServiceLocator2.get(GroupApi.class).fetchGroupPage(
                groupUid, ServiceLocator2.get(UserManager.class).getAccount().uid, memberUid, role,
                new SetMemberRoleCallback(this, this, role));
    }

    public void removeMember() {
        // The request takes a list of uids; this card always sends exactly one.
        ArrayList<Integer> mem_uids = new ArrayList<>();
        mem_uids.add(memberUid);
        ToastDialogUtil.showLoadingWithText("正在移除…", getActivity());
        ServiceLocator2.get(GroupApi.class).fetchGroupByIds(
                PreferenceStore.getInstance(getActivity()).getInt("uid", -1),
                groupUid,
                mem_uids,
                removeMemberCallback);
    }



    public void showRoleDialogOne() {
        // Each dialog needs the group type, so it returns silently while the group is unknown;
        // each also reads the member's role, so member must be set.
        if (group == null) return;
        SetGroupMemberRoleDialogFragment1 dialog = new SetGroupMemberRoleDialogFragment1();
        Bundle bundle = new Bundle();
        bundle.putInt("role", member.getMem_role());
        bundle.putInt("type", group.getType());
        dialog.setArguments(bundle);

        // Each dialog variant gets its own listener class holding this fragment; the bundle keys
        // role and type are the same for all three.
        dialog.setListener(new GroupCardMenuListener(this));
        dialog.show(getActivity().getSupportFragmentManager(), "");
    }

    public void showRoleDialogTwo() {
        if (group == null) return;
        SetGroupMemberRoleDialogFragment2 dialog = new SetGroupMemberRoleDialogFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("role", member.getMem_role());
        bundle.putInt("type", group.getType());
        dialog.setArguments(bundle);

        dialog.setListener(new GroupCardRoleMenuListener(this));
        dialog.show(getActivity().getSupportFragmentManager(), "");
    }

    public void showRoleDialogThree() {
        if (group == null) return;
        SetGroupMemberRoleDialogFragment3 dialog = new SetGroupMemberRoleDialogFragment3();
        Bundle bundle = new Bundle();
        bundle.putInt("role", member.getMem_role());
        bundle.putInt("type", group.getType());
        dialog.setArguments(bundle);
        dialog.setListener(new GroupCardSimpleMenuListener(this));
        dialog.show(getActivity().getSupportFragmentManager(), "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_profile:
                // The viewer's own card opens the account screen; any other member opens contact
                // details, titled with the group name, or with an empty string when the group is
                // not cached.
                if(memberUid == ServiceLocator2.get(UserManager.class).getUid()) {
                    MyAccountDetailActivity.launch(getActivity());
                }else {
                    GroupInfo group = ServiceLocator2.get(GroupApi.class).getGroupItem(groupUid);
                    String title = (group == null)? "" : group.getGroup_name();
                    ContactDetailActivity.start(getActivity(), memberUid, sourceType, groupUid, title);
                }
                break;
            case R.id.layout_grcardedit:
                // Uses the member's own group and member uids; the row is clickable only while
                // updateCard leaves its listener set.
                EditGroupMemberCardActivity.start(getActivity(), member.getGroup_uid(), member.getMem_uid());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume re-reads the cache, so the card reflects changes made while
        // another screen was on top.
        loadMembers();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void registerListeners() {
        // Registered in onCreateView and removed in onDestroyView, with the same event names and
        // the same listener instances.
        EventManager.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_UPDATE_GROUP_MEMBER", groupMemberListener); //群有变化接口
        EventManager.getInstance().register("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_NEW_CONTACT", contactListener);
    }

    private void unregisterListeners() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_UPDATE_GROUP_MEMBER", groupMemberListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.ContactEvent.TYPE_ON_NEW_CONTACT", contactListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterListeners();
    }
}
