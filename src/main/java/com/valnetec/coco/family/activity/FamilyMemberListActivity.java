/*
 * Lists a family's members in grouped, expandable sections for one of several modes chosen by the
 * "type" extra. onCreate reads the mode and family id, resolveTitle picks the title, installSlider
 * builds the title bar, a manager-only header with an invite list, a remove button and an unread
 * badge, and a search box header, then requests the member list. registerListeners subscribes to
 * member list update and unread message events, and onDestroy removes both subscriptions. The
 * static helpers let separate listener and callback classes store the grouped members, reach the
 * adapter, expand groups, fetch again and refresh the badge.
 */
package com.valnetec.coco.family.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.HashMap;
import java.util.List;

import unnamed.CartApi;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.FamilyInfo;
import unnamed.FamilyMemberExpandableAdapter;
import unnamed.FamilyUpdateListener;
import unnamed.GroupClickListener3;
import unnamed.GuildMember;
import unnamed.InvitedListClickListener;
import unnamed.InvitedMessageInfo;
import unnamed.ItemApi;
import unnamed.MemberListBackClickListener;
import unnamed.MemberListCallback2;
import unnamed.MemberRemoveClickListener;
import unnamed.MemberSearchClickListener;
import unnamed.ServiceLocator2;
import unnamed.UnreadMessageListener;

public class FamilyMemberListActivity extends BaseFinishActivity {

    /**
     * Read from the "family_Uid" extra; it is -1 when the extra is missing and 0 if there is no
     * intent at all.
     */
    private int familyUid;

    /**
     * Maps a group key to that group's members; it is stored and read only through the static
     * helpers, never by this class itself.
     */
    private HashMap<Integer, List<GuildMember>> membersByGroup;
    /*
     * 成员
     */
    private ExpandableListView memberListView;
    /*
     * 适配器
     */
    private FamilyMemberExpandableAdapter memberAdapter;

    /*
     * 标题
     */
    private String title;

    /*
     * 成员类型
     */
    private String memberType;

    /*
     * 标签
     */
    private String TAG = FamilyMemberListActivity.class.getSimpleName();
    /*
     * 组选中项
     */
    private int selectedGroupIndex = -1;
    /*
     * 未读消息变更事件
     */
    EventListener unreadListener = new UnreadMessageListener(this);

    /*
     * 家族状态变更事件
     */
    private EventListener familyListener = new FamilyUpdateListener(this);

    /*
     * 供监听器与回调访问
     */
    public static int getFamilyUid(FamilyMemberListActivity activity) {
        return activity.familyUid;
    }

    /**
     * Returns the map it stored, so a caller can assign it and use it in one expression.
     */
    public static HashMap setMembersByGroup(FamilyMemberListActivity activity, HashMap membersByGroup) {
        activity.membersByGroup = membersByGroup;
        return membersByGroup;
    }

    public static void callExpandGroups(FamilyMemberListActivity activity, int num) {
        activity.expandGroups(num);
    }

    public static void callFetchMembers(FamilyMemberListActivity activity, int fuid, int selectIndex) {
        // Lets outside code fetch again, for example after a list change, with any group index.
        activity.fetchMembers(fuid, selectIndex);
    }

    public static String getMemberType(FamilyMemberListActivity activity) {
        return activity.memberType;
    }

    public static HashMap getMembersByGroup(FamilyMemberListActivity activity) {
        return activity.membersByGroup;
    }

    public static FamilyMemberExpandableAdapter getMemberAdapter(FamilyMemberListActivity activity) {
        return activity.memberAdapter;
    }

    public static void callUpdateBadge(FamilyMemberListActivity activity) {
        activity.updateBadge();
    }

    public static int getSelectedGroupIndex(FamilyMemberListActivity activity) {
        // resolveTitle sets this to -1 in every branch, and nothing in this class changes it
        // afterward.
        return activity.selectedGroupIndex;
    }

    /**
     * 启动活动
     *
     * @param context
     * @param type
     */
    public static void start(Context context, String type, int familyuid) {
        // The keys "type" and "family_Uid" must match the keys onCreate reads.
        Intent intent = new Intent(context, FamilyMemberListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("family_Uid", familyuid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_member_list);
        // Without an intent, memberType stays null, so resolveTitle takes the leader branch.
        if (getIntent() != null) {
            memberType = getIntent().getStringExtra("type");
            familyUid = getIntent().getIntExtra("family_Uid", -1);
        }
        /*
         * 解析标题
         */
        resolveTitle(memberType);
        // The title must be resolved before installSlider puts it on the title bar, and the
        // listeners are registered only after the views exist.
        installSlider();
        registerListeners();
    }

    /**
     * 解析标题
     */
    private void resolveTitle(String type) {
        /*
         * 转让族长
         */
        if ("leader_resign".equals(type)) {
            // Each comparison is written as constant.equals(type), so a null type falls through to
            // the final branch instead of throwing.
            title = "族长让位";
            selectedGroupIndex = -1;
        } // 家族成员列表
        else if ("normal".equals(type)) {
            title = getResources().getString(R.string.family_normal_member);
            // 默认无选中项
            selectedGroupIndex = -1;
        } // 家族的副族长
        else if ("sub_leader".equals(type)) {
            title = getResources().getString(R.string.family_sub_leader);
            // 默认无选中项
            selectedGroupIndex = -1;
        } // 家族的族长
        else {
            // Any type other than the three named ones, including null, gets the leader title.
            title = getResources().getString(R.string.family_leader);
            selectedGroupIndex = -1;
        }
    }

    /**
     * 标题栏右侧视图
     */
    private View headerView;

    /**
     * 初始化标题栏和成员列表
     */
    private void installSlider() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.titlebar);
        /*
         * 设置标题
         */
        titleBar.setMiddleTitle(title);
        titleBar.setLeftImageClickListener(new MemberListBackClickListener(this));
        // The family info decides whether the manager header below is shown at all.
        FamilyInfo info = ServiceLocator2.get(ItemApi.class).getFamilyInfo();

        if (info.isInFamily()) {
            // The header is built only when a family manager views the "normal" list; in every
            // other case headerView stays null and updateBadge does nothing.
            if (memberType.equals("normal") && info.isFamilyMangager()) {

                headerView = LayoutInflater.from(this).inflate(R.layout.actvity_family_member_list_titlebar, titleBar, false);
                titleBar.setRightView(headerView, true);

                // Verify modes 2 and 3 hide cart_tv, and any other mode shows it; the click
                // listener below is attached either way.
                if ((info.getVerifyMode()) == 2 || (info.getVerifyMode()) == 3) {
                    headerView.findViewById(R.id.cart_tv).setVisibility(View.GONE);
                } else {
                    headerView.findViewById(R.id.cart_tv).setVisibility(View.VISIBLE);
                }
                headerView.findViewById(R.id.cart_tv).setOnClickListener(new InvitedListClickListener(this));
                headerView.findViewById(R.id.cart_iv).setOnClickListener(new MemberRemoveClickListener(this));

                // Runs only after headerView is assigned, because updateBadge looks up the badge
                // view inside it.
                updateBadge();
            }
        }
        /*
         * 初始化搜索框
         */
        View searchView = LayoutInflater.from(this).inflate(R.layout.family_member_list_search_box, null);
        searchView.findViewById(R.id.search_layout).setOnClickListener(new MemberSearchClickListener(this));
        memberListView = (ExpandableListView) findViewById(R.id.gridView);
        memberListView.setDividerHeight(0);
        // A zero divider height and a null group indicator remove the list's default separators
        // and group arrows.
        memberListView.setGroupIndicator(null);
        // The header is added before setAdapter, an order older ListView versions require.
        memberListView.addHeaderView(searchView);
        memberAdapter = new FamilyMemberExpandableAdapter(this, memberType, familyUid);
        memberAdapter.setManageMode(true);
        memberListView.setAdapter(memberAdapter);
        // The first fetch is sent only after the adapter is attached, with the starting group
        // index of -1.
        fetchMembers(familyUid, selectedGroupIndex);
    }

    /**
     * @Description: 获取成员
     * @param fuid
     * @param selectIndex
     * @return: void
     */
    private void fetchMembers(int fuid, int selectIndex) {
        // Returns nothing; the member list goes to MemberListCallback2, which receives this
        // activity.
        ServiceLocator2.get(ItemApi.class).requestMemberList(fuid, selectIndex, new MemberListCallback2(this, this));
    }

    /**
     * @Description: 展开组
     * @param num
     * @return: void
     */
    private void expandGroups(int num) {
        // Expands groups 0 to num - 1, so a num of 0 or less expands none.
        for (int i = 0; i < num; i++) {
            memberListView.expandGroup(i);
        }
        // Each call installs a new group click listener, replacing the one from any earlier call.
        memberListView.setOnGroupClickListener(new GroupClickListener3(this));
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        /*
         * 反注册
         */
        unregisterListeners();
    }

    /**
     * @Description: 注册监听器
     * @return: void
     */
    private void registerListeners() {
        // The event names are plain strings, and unregisterListeners must pass exactly the same
        // strings to remove these listeners.
        EventManager.getInstance().register("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_FAMILY_MEMBER_LIST_UPDATE", familyListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_UNREAD_MESSAGE_CHANGED_EVENT", unreadListener);
    }

    /**
     * @Description: 反注册监听器
     * @return: void
     */
    private void unregisterListeners() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_FAMILY_MEMBER_LIST_UPDATE", familyListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_UNREAD_MESSAGE_CHANGED_EVENT", unreadListener);
    }

    private void updateBadge() {
        // The badge is hidden first, then shown when any entry has a has_read value that is null
        // or other than "has_read". For example, a read entry followed by one with null shows the
        // badge, and an empty list leaves it hidden.
        if (headerView != null) {
            List<InvitedMessageInfo> list = ServiceLocator2.get(CartApi.class).getCartHistory();
            headerView.findViewById(R.id.message_count_tv).setVisibility(View.GONE);
            if (list.size() > 0) {
                for (InvitedMessageInfo info : list) {
                    if (info.getHas_read() == null || !info.getHas_read().equals("has_read")) {
                        headerView.findViewById(R.id.message_count_tv).setVisibility(View.VISIBLE);
                        // Stops at the first unread entry, since one is enough to show the badge.
                        return;
                    }
                }
            }
        }
    }
}
