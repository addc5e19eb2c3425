/*
 * Shows one chat group's detail screen and routes the user to member, edit, invite, share, card
 * and quit/dissolve actions. onCreate reads a cached group from GroupMemberDao and asks for a
 * fresh copy by id, with the results going to groupLoadCallback. Every onResume calls reload,
 * which looks up the current user's membership, binds the header and switches, picks the visible
 * actions by membership, and starts a member load through LoadGroupTask. Separate listener and
 * callback classes reach private state and trigger redraws only through the static accessors.
 * Three EventBus listeners are registered in onCreate and removed in onDestroy.
 */
package com.valnetec.coco.activity.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.InviteGroupMemberPopWindow;
import com.valnetec.coco.fragment.group.EditGroupDetailFragment;
import com.valnetec.coco.share.ShareFragment;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CoCoToggleSwitch;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.Analytics;
import unnamed.EventBus;
import unnamed.EventListener;
import unnamed.GroupOptionsPopup;
import unnamed.GroupInfo;
import unnamed.GroupMember;
import unnamed.GroupMemberDao;
import unnamed.GroupInfoEvent;
import unnamed.ImageLoadHelper;
import unnamed.NewMemberEvent;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator;
import unnamed.ToastUtil;
import unnamed.UserService;
import unnamed.DensityUtil;
import unnamed.GroupDetailLoadCallback;
import unnamed.LoadMembersCallback;
import unnamed.GroupRefreshListener2;
import unnamed.GroupUidListener;
import unnamed.GroupUpdatedListener;
import unnamed.AddMemberCallback3;
import unnamed.DissolveGroupCallback;
import unnamed.QuitGroupCallback;
import unnamed.LoadGroupTask;
import unnamed.JoinGroupClickListener;
import unnamed.MembersClickListener;
import unnamed.CloseClickListener8;
import unnamed.OverheadSwitchListener;
import unnamed.NoDisturbSwitchListener;
import unnamed.QuitClickListener;
import unnamed.DissolveClickListener;
import unnamed.DissolveConfirmListener;

/**
 * Acts as the single click listener for the rows wired in findViews; onClick dispatches on the
 * clicked view's id.
 */
public class GroupDetailActivity extends BaseFinishActivity implements View.OnClickListener {

    private TextView titleText,nameText, groupNumberText, editText, summaryText,memberCardText,menuIcon;
    private ImageView logoImage;
    private View inviteView, editCardView, quitGroupView,dissolveGroupView,shareView;
    private Button joinButton;
    private CoCoToggleSwitch overheadSwitch, noDisturbSwitch;
    private LinearLayout memberContainer;
    private TextView memberCountText;

    /**
     * Taken from the "group_id" extra, -1 when absent; only the initial cache lookup and the
     * remote fetch use it, while every later action uses the group's own uid.
     */
    private int groupId;
    /**
     * Defaults to 2 when no "source" extra is given; it is forwarded unchanged to the member list
     * screen.
     */
    private int source = 2;

    /**
     * Stays null until a callback stores a list through setMembers; renderMemberList treats null
     * like an empty list.
     */
    private List<GroupMember> members;
    /**
     * The current user's membership record in this group, reread on every reload; null means no
     * record was found.
     */
    private GroupMember selfMember;
    private GroupInfo group;

    public final String logTag = GroupDetailActivity.class.getSimpleName();

    // Accessors used by the listener and callback classes.
    public static GroupInfo getGroup(GroupDetailActivity activity) {
        return activity.group;
    }

    public static void setGroup(GroupDetailActivity activity, GroupInfo group) {
        activity.group = group;
    }

    public static int getGroupId(GroupDetailActivity activity) {
        return activity.groupId;
    }

    public static GroupMember getSelfMember(GroupDetailActivity activity) {
        return activity.selfMember;
    }

    public static int getSource(GroupDetailActivity activity) {
        return activity.source;
    }

    public static void setMembers(GroupDetailActivity activity, List<GroupMember> members) {
        activity.members = members;
    }

    public static void refresh(GroupDetailActivity activity) {
        // Runs the full reload (membership, info, actions, menu, members), whereas
        // refreshGroupInfo below only rebinds the header fields and switches.
        activity.reload();
    }

    public static void refreshGroupInfo(GroupDetailActivity activity) {
        activity.bindGroupInfo();
    }

    public static void renderMemberList(GroupDetailActivity activity) {
        activity.renderMemberList();
    }

    public static void showMenu(GroupDetailActivity activity) {
        activity.showMenu();
    }

    public static void addShortcutFor(GroupDetailActivity activity, String name) {
        activity.addShortcut(name);
    }

    public static void start(Context context, int groupId, String goto_content) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen; no "source" extra
        // is set, so onCreate falls back to 2.
        Intent intent = new Intent(context, GroupDetailActivity.class);
        intent.putExtra("group_id",groupId);
        intent.putExtra("goto",goto_content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithSource(Context context, int groupId, String goto_content, int source){
        // Same extras as start plus "source", but without FLAG_ACTIVITY_NEW_TASK, so the activity
        // joins the caller's task.
        Intent intent = new Intent(context, GroupDetailActivity.class);
        intent.putExtra("group_id",groupId);
        intent.putExtra("goto",goto_content);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_detail_activity);
        groupId = getIntent().getIntExtra("group_id", -1);
        source = getIntent().getIntExtra("source", 2);

        // The cached group can be null if it was never stored locally; then reload does nothing
        // and no edit screen is opened until the group is set.
        group = ServiceLocator.get(GroupMemberDao.class).getGroupItem(groupId);
        // Must follow the cache lookup, because the edit screen opens only when a group is already
        // known.
        openEditIfRequested(getIntent().getStringExtra("goto"));
        // Views are bound before listeners are registered or the fetch starts, since those helpers
        // can reach methods such as renderMemberList that use the views.
        findViews();
        registerEvents();
        fetchGroup();
    }

    private void fetchGroup(){
        // The DAO takes a list of ids, so the single id is wrapped; results arrive in
        // groupLoadCallback.
        ArrayList<Integer> groupIds = new ArrayList<Integer>();
        groupIds.add(groupId);
        ServiceLocator.get(GroupMemberDao.class).fetchGroupsByIds(groupIds, groupLoadCallback);
    }

    /**
     * Built when the activity object is created, before onCreate, so it already exists when
     * fetchGroup hands it to the DAO.
     */
    ResultCallback3<ArrayList<GroupInfo>> groupLoadCallback = new GroupDetailLoadCallback(this,this);

    public void reload(){
        // Without a group nothing is bound, and the screen keeps its layout defaults.
        if (group == null)
            return;
        // selfMember has to be set first, because the following bind, action and menu steps all
        // read it.
        selfMember = ServiceLocator.get(GroupMemberDao.class).getGroupPair(group.getGroup_uid(), ServiceLocator.get(UserService.class).getUser().uid);
        bindGroupInfo();
        updateActionViews();
        bindMenuClick();
        loadMemberList();

        // Checked after updateActionViews so that groups with a clan uid hide sharing even for
        // members.
        if (group.getClanUid() > 0) {
            shareView.setVisibility(View.GONE);
        }
    }

    private void loadMemberList(){
        new LoadGroupTask(this).execute();
    }

    public ResultCallback3 memberCallback = new LoadMembersCallback(this, this);

    private void updateActionViews() {
        // A missing record or in_group of -1 counts as not a member; such a user sees only the
        // join button, with the menu and all member actions hidden.
        if (selfMember == null || selfMember.getIn_group() == -1) {
            joinButton.setVisibility(View.VISIBLE);
            menuIcon.setVisibility(View.GONE);
            inviteView.setVisibility(View.GONE);
            editCardView.setVisibility(View.GONE);
            quitGroupView.setVisibility(View.GONE);
            dissolveGroupView.setVisibility(View.GONE);
            joinButton.setVisibility(View.VISIBLE);
            shareView.setVisibility(View.GONE);
            joinButton.setOnClickListener(new JoinGroupClickListener(this));
        }else{
            joinButton.setVisibility(View.GONE);
            menuIcon.setVisibility(View.VISIBLE);

            // Type 5 groups hide invite and share even for members; other types show both.
            if (group.getType() == 5){
                inviteView.setVisibility(View.GONE);
                shareView.setVisibility(View.GONE);
            }else{
                inviteView.setVisibility(View.VISIBLE);
                shareView.setVisibility(View.VISIBLE);
            }
            editCardView.setVisibility(View.VISIBLE);
            quitGroupView.setVisibility(View.VISIBLE);
            dissolveGroupView.setVisibility(View.VISIBLE);
        }
    }

    private void openEditIfRequested(String goto_content){
        // Only an exact match of the "goto" extra with the fragment's simple class name opens
        // GroupManagerActivity for the group uid, on top of this screen; any other or empty value
        // is ignored.
        if (group != null && !TextUtils.isEmpty(goto_content) && goto_content.equals(EditGroupDetailFragment.class.getSimpleName())) {
            GroupManagerActivity.start(this, group.getGroup_uid());
        }
    }

    private void showMenu(){
        final GroupOptionsPopup popup = new GroupOptionsPopup(this);
        popup.show(this);
    }

    private void bindMenuClick(){
        // The menu gets its listener only when both the group and the membership record exist; for
        // non-members menuIcon is hidden anyway.
        if (selfMember == null || group == null)
            return;
        menuIcon.setOnClickListener(new MembersClickListener(this));
    }

    public void confirmQuitGroup() {
        // Asks "Are you sure you want to quit group <name>?"; group must be non-null here, because
        // its name is formatted into the message.
        String message = String.format("确定要退出群组%s吗?", group.getGroup_name());
        ToastUtil.showActionDialog(this, "退出群组", message, new QuitClickListener(this));
    }

    public void confirmDissolveGroup() {
        String message = String.format("确定要解散群组%s吗?", group.getGroup_name());
        ToastUtil.showActionDialog(this, "解散群组", message, new DissolveConfirmListener(this));
    }

    public void confirmDissolveIrreversible() {
        // A second, stronger prompt warning that a dissolved group cannot be restored; its
        // confirmation goes to DissolveClickListener.
        String message = "解散群组将无法恢复，是否确定解散?";
        ToastUtil.showActionDialog(this, "解散群组", message, new DissolveClickListener(this));
    }

    private void addShortcut(String shortCutName){
        // Sends the launcher install-shortcut broadcast, with "duplicate" set to false so that an
        // existing shortcut is not added again.
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra("duplicate", false); // 不许覆盖
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortCutName);
        Bitmap bitmap = null;
        // Remote logos are loaded at 144x144; an empty logo or "default_logo" skips the load.
        if (!TextUtils.isEmpty(group.getLogo()) && !"default_logo".equalsIgnoreCase(group.getLogo())) {
            bitmap = ImageLoadHelper.loadBitmap(144, 144, group.getLogo());
        }
        // If there is no logo or the load returns null, the bundled default group logo is used as
        // an icon resource instead of a bitmap.
        if (bitmap == null) {
            Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(this, R.drawable.group_default_logo);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
        } else {
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
        }
        // Tapping the shortcut opens GroupChatActivity for the group uid; CLEAR_TOP reuses an
        // existing instance in the task, and "FROM" marks the launch as coming from the shortcut.
        Intent intent_shortcut = new Intent(Intent.ACTION_MAIN);
        intent_shortcut.setClass(this, GroupChatActivity.class);
        intent_shortcut.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent_shortcut.putExtra("EXTRA_GROUP_ID", group.getGroup_uid());
        intent_shortcut.putExtra("FROM", "FROM_GROUP_SHORCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent_shortcut);
        sendBroadcast(shortcut);
        // The success toast is shown right after sending; no reply from the launcher is awaited.
        ToastUtil.showToast("添加成功");
    }

    private void findViews() {
        CommonTitleBar commonTitleBar = (CommonTitleBar) this.findViewById(R.id.common_titlebar);
        titleText = (TextView)commonTitleBar.findViewById(R.id.content_text);
        commonTitleBar.setLeftImageClickListener(new CloseClickListener8(this));

        commonTitleBar.setRightTvVisible(View.VISIBLE);
        // The title bar's right text ("More") becomes menuIcon; its click handler is attached
        // later, in bindMenuClick.
        commonTitleBar.setRightTvText("更多");

        menuIcon = (TextView) commonTitleBar.findViewById(R.id.title_bar_right_textview);

        nameText = (TextView) this.findViewById(R.id.textGroupName);
        memberCountText = (TextView) this.findViewById(R.id.textMemberCount);

        logoImage = (ImageView) this.findViewById(R.id.imgGroupLogo);

        groupNumberText = (TextView) this.findViewById(R.id.textGroupNumber);

        editText = (TextView) this.findViewById(R.id.textEdit);
        inviteView = this.findViewById(R.id.viewInvite);
        editCardView = this.findViewById(R.id.viewEditOwnCard);
        memberCardText = (TextView) this.findViewById(R.id.textGroupMemberCard);
       
        quitGroupView = this.findViewById(R.id.viewQuitGroup);
        dissolveGroupView = this.findViewById(R.id.viewDissolveGroup);

        // The member list row, the member strip, share, invite, edit and own-card rows all go to
        // onClick; the join button and menu get their listeners in reload.
        this.findViewById(R.id.viewMemberList).setOnClickListener(this);
        shareView = this.findViewById(R.id.viewShareGroup);
        shareView.setOnClickListener(this);
        inviteView.setOnClickListener(this);
        editText.setOnClickListener(this);
        editCardView.setOnClickListener(this);
        summaryText = (TextView) this.findViewById(R.id.textGroupSummary);
        joinButton = (Button) this.findViewById(R.id.buttonJoin);
        memberContainer = (LinearLayout) this.findViewById(R.id.layoutMember);
        memberContainer.setOnClickListener(this);
        initSwitches();
    }

    private void initSwitches() {
        overheadSwitch = (CoCoToggleSwitch) this.findViewById(R.id.toggleOverhead);
        // Each switch gets its own listener class, which holds this activity to apply the change.
        overheadSwitch.setmChangedListener(new OverheadSwitchListener(this));

        noDisturbSwitch = (CoCoToggleSwitch) this.findViewById(R.id.toggleNoDisturbing);
        noDisturbSwitch.setmChangedListener(new NoDisturbSwitchListener(this));
    }

    private void renderMemberList() {
        // Clearing first keeps repeated calls from stacking duplicate avatars; a null or empty
        // list leaves the strip empty.
        memberContainer.removeAllViews();
        if (members == null || members.size() == 0)
            return;
        for (GroupMember m : members) {
            // Inflating with the container as parent but not attached makes the view carry
            // LinearLayout.LayoutParams, which the cast below relies on.
            View memView = LayoutInflater.from(this).inflate(R.layout.group_detail_member_layout, memberContainer, false);
            ImageView imageView = (ImageView) memView.findViewById(R.id.imgMemberLogo);
            TextView textView = (TextView) memView.findViewById(R.id.textMemberStatus);
            // Roles above 2 get no badge; role 1 gets the owner badge on 80%-opaque green and role
            // 2 the admin badge on 80%-opaque blue.
            if (m.getMem_role() > 2) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                if (m.getMem_role() == 1) {
                    textView.setText("群主");
                    textView.setBackgroundColor(0xCC94CF36);
                } else if (m.getMem_role() == 2) {
                    textView.setText("管理员");
                    textView.setBackgroundColor(0xCC58BDFD);
                }
            }
            ImageLoadHelper.displayThumbnail(m.getHeadUrl(), imageView, R.drawable.head_small_bg);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) memView.getLayoutParams();
            // A 14dp right margin spaces the avatars in the horizontal strip.
            params.setMargins(0, 0, DensityUtil.dpToPx(14.0F), 0);
            memView.setLayoutParams(params);
            memberContainer.addView(memView);
        }
    }

    private void bindGroupInfo() {
        if (group == null)
            return;
        titleText.setText(group.getGroup_name());
        nameText.setText(group.getGroup_name());
        // The visible group number comes from group_id, while navigation and shortcuts use
        // group_uid.
        groupNumberText.setText(String.format("群号: %d", group.getGroup_id()));

        // Falls back to a "no group summary yet" placeholder when the summary is empty.
        String summary = "暂无群组简介";
        if (!TextUtils.isEmpty(group.getSummary())) {
            summary = group.getSummary();
        }
        summaryText.setText(summary);

        // The member-card text is left untouched when there is no membership record; otherwise an
        // empty card shows "not set".
        if (selfMember != null) {
            if (TextUtils.isEmpty(selfMember.getMem_card())) {
                memberCardText.setText("未设置");
            }else {
                memberCardText.setText(selfMember.getMem_card());
            }
        }

        // Shows current over maximum members, e.g. 12 of 200 gives "(12/200)".
        memberCountText.setText(String.format("(%s/%s)", group.getCur_mem_num(), group.getMax_mem_num()));

        ImageLoadHelper.displayThumbnail(group.getLogo(), logoImage, R.drawable.group_default_logo);

        // Only roles 1 and 2 see the edit entry; a missing record hides it.
        if (selfMember == null || selfMember.getMem_role() > 2) {
            editText.setVisibility(View.GONE);
        } else {
            editText.setVisibility(View.VISIBLE);
        }

        // Only the value 1 turns a switch on; every other value, including 0, shows it off.
        if (group.getOverhead() == 1) {
            overheadSwitch.setOpen(true, false);
        } else {
            overheadSwitch.setOpen(false, false);
        }
        if (group.getNo_disturbing() == 1) {
            noDisturbSwitch.setOpen(true, false);
        } else {
            noDisturbSwitch.setOpen(false, false);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Clicks are ignored until a group is known, because every target needs its uid.
        if (group != null) {
            switch (i){
                case R.id.viewMemberList:
                case R.id.layoutMember:
                    Intent intent = new Intent(this, GroupMemberListActivity.class);
                    intent.putExtra("id", group.getGroup_uid());
                    intent.putExtra("source", source);
                    startActivity(intent);
                    break;
                case R.id.textEdit:
                    GroupManagerActivity.start(this, group.getGroup_uid());
                    break;
                case R.id.viewInvite:
                    // An analytics event is logged before the invite popup is shown.
                    Analytics.onEvent(CocoCoreApplication.getInstance(),"20");
                    InviteGroupMemberPopWindow.newInstance(group.getGroup_uid()).show(getSupportFragmentManager(), "InviteGroupMemberPopWindow");
                    break;
                case R.id.viewEditOwnCard:
                    // Opens the card editor for the current user's own uid in this group.
                    EditGroupMemberCardActivity.start(this,group.getGroup_uid(),ServiceLocator.get(UserService.class).getUser().uid);
                    break;
                case R.id.viewShareGroup:
                    ShareFragment.newInstance("FROM_GROUP", group.getGroup_uid(), group.getGroup_name(), group.getLogo()).show(getSupportFragmentManager(), "ShareGroupFragment");
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds on every return to this screen, rereading the membership record; the group
        // object itself is not refetched here.
        reload();
    }

    /**
     * These callbacks are public so that the helper classes can hand them to their requests.
     */
    public ResultCallback3<Map> inviteCallback = new AddMemberCallback3(this,this);

    public ResultCallback3<Map> joinCallback = new DissolveGroupCallback(this,this);
    public ResultCallback3<Map> quitCallback = new QuitGroupCallback(this,this);

    // Event Handlers
    EventListener memberStatusListener = new GroupRefreshListener2(this);

    private EventListener<NewMemberEvent> newMemberListener = new GroupUidListener(this);
    private EventListener<GroupInfoEvent> groupUpdateListener = new GroupUpdatedListener(this);

    private void registerEvents() {
        // Registers for new-member, group-update and member-status events by their full type
        // strings; each must match its unregister call exactly.
        EventBus.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_NEW_MEMBER_JOIN", newMemberListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_UPDATE", groupUpdateListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_SET_MEM_STATUS", memberStatusListener);
    }

    private void unregisterEvents() {
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_NEW_MEMBER_JOIN", newMemberListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_UPDATE", groupUpdateListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_SET_MEM_STATUS", memberStatusListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the bus's hold on listeners that reference this activity.
        unregisterEvents();
    }
}
