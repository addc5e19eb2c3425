/*
 * Lists the user's fan groups in an ExpandableListView with up to two sections: key 0 for the
 * user's own groups and key 1 for the other fan groups. groupTypes holds the section keys in
 * display order, and groupChildren maps each key to its list. Both are given to the adapter in
 * initViews and again in bindAdapter. Each onResume shows a loading indicator and requests the
 * user's groups. The callbacks and listeners built with this fragment use the static accessors to
 * add, bind and refresh these sections. A fan-group update event is listened for only between
 * onResume and onPause.
 */
package com.valnetec.coco.voice.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.valnetec.coco.R;
import com.valnetec.coco.voice.activity.VRSetFansGroupActivity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ConfirmFansGroupCallback;
import unnamed.CreateFansGroupClickListener;
import unnamed.CreateGroupLimitCallback;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.FansGroupBackClickListener;
import unnamed.FansGroupEventListener;
import unnamed.FansGroupRefreshClickListener;
import unnamed.GroupApi;
import unnamed.GroupInfo;
import unnamed.GroupListAdapter3;
import unnamed.IndexedValue;
import unnamed.NoGroupExpandListener;
import unnamed.ServiceLocator2;

public class VRSetFansGroupFragment extends BaseFragment {

    // Accessors for the helper classes that work on this class.
    public static VRSetFansGroupActivity getSetFansActivity(VRSetFansGroupFragment owner) {
        return owner.activity;
    }

    public static void startLoadingFansGroups(VRSetFansGroupFragment owner) {
        owner.loadFansGroups();
    }

    public static void requestFansGroups(VRSetFansGroupFragment owner) {
        owner.requestMyGroups();
    }

    public static void addMyGroups(VRSetFansGroupFragment owner, int code, ArrayList<GroupInfo> groups) {
        owner.addMyGroupsList(code, groups);
    }

    public static void bindMyGroups(VRSetFansGroupFragment owner) {
        owner.bindFansGroups();
    }

    public static void bindGroupList(VRSetFansGroupFragment owner) {
        owner.bindAdapter();
    }

    public static void refreshEmptyState(VRSetFansGroupFragment owner) {
        owner.updateEmptyState();
    }

    public static List getMyGroups(VRSetFansGroupFragment owner) {
        return owner.myGroups;
    }

    public static List getFansGroups(VRSetFansGroupFragment owner) {
        return owner.fansGroups;
    }

    public static HashMap<Integer, List<Object>> getGroupChildren(VRSetFansGroupFragment owner) {
        return owner.groupChildren;
    }


    private ExpandableListView groupListView;
    private GroupListAdapter3 groupAdapter;

    private List fansGroups;
    private List myGroups;
    private HashMap<Integer, List<Object>> groupChildren;
    /**
     * Section keys in display order; bindAdapter expands one group for each element.
     */
    public ArrayList<Integer> groupTypes;

    private View emptyView;

    private VRSetFansGroupActivity activity;

    public static VRSetFansGroupFragment newInstance() {

        Bundle args = new Bundle();

        VRSetFansGroupFragment fragment = new VRSetFansGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (VRSetFansGroupActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in emptyView and used to find every other view, including the
        // empty layout and the refresh button.
        emptyView = inflater.inflate(R.layout.fragment_voice_team_manage, container, false);
        initViews();
        return emptyView;
    }

    private void initViews() {
        // 标题栏
        CommonTitleBar titleBar = emptyView.findViewById(R.id.common_title);
        titleBar.setMiddleTitle("设置粉丝群");
        titleBar.setRightTvText("创建群组");
        int color = getResources().getColor(R.color.blue_582);
        titleBar.setRightTvColor(color);
        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        titleBar.setRightTvClickListener(new CreateFansGroupClickListener(this));
        titleBar.setLeftImageClickListener(new FansGroupBackClickListener(this));

        // 数据源
        groupChildren = new HashMap<>();
        // These are created per view creation rather than in onCreate, and the adapter receives
        // these same instances.
        groupTypes = new ArrayList<>();
        myGroups = new ArrayList<>();
        fansGroups = new ArrayList<>();

        // 适配器
        groupListView = emptyView.findViewById(R.id.list_bank);
        groupAdapter = new GroupListAdapter3(activity, groupTypes, groupChildren);
        groupListView.setAdapter(groupAdapter);
        // Removes the default expand arrow; group header clicks go to NoGroupExpandListener.
        groupListView.setGroupIndicator(null);
        groupListView.setOnGroupClickListener(new NoGroupExpandListener(this));

        emptyView.findViewById(R.id.btn_refresh).setOnClickListener(new FansGroupRefreshClickListener(this));
    }

    /**
     * 获取我的粉丝群
     */
    private void requestMyGroups() {
        ServiceLocator2.getService(GroupApi.class).fetchGroupTotal(new ConfirmFansGroupCallback(this, this));
    }

    private void addMyGroupsList(int errCode, ArrayList<GroupInfo> groups) {
        // Stores the list only for error code 0 with a non-empty list; on any other result
        // myGroups keeps its previous value.
        if (errCode == 0 && groups != null && groups.size() > 0) {
            myGroups = groups;
            groupChildren.put(0, myGroups);
            // Inserting key 0 at the front keeps the user's own groups above the fan-group
            // section, even if key 1 was already added.
            groupTypes.add(0, 0);
        }
    }

    private void bindFansGroups() {
        // Replaces fansGroups with whatever the service returns, which may be null;
        // updateEmptyState handles that case.
        fansGroups = ServiceLocator2.getService(GroupApi.class).getGroupList();
        if (fansGroups != null && fansGroups.size() > 0) {
            // 粉丝群列表会包含用户主群
            if (myGroups != null && myGroups.size() > 0) {
                // Removes the user's main group from the fan list by equality. For example, fans
                // [A, B] with myGroups [A] leaves [B] in section 1. Fans [A] alone becomes empty,
                // so section 1 is not added.
                fansGroups.remove(myGroups.get(0));
            }
            if (fansGroups != null && fansGroups.size() > 0) {
                groupChildren.put(1, fansGroups);
                groupTypes.add(1);
            }
        }
    }

    private void bindAdapter() {
        groupAdapter.setChildrenMap(groupChildren);
        groupAdapter.setGroupKeys(groupTypes);
        groupAdapter.notifyDataSetChanged();

        // Expands every section by its index after each bind, so both sections open without a tap.
        for (int i = 0; i < groupTypes.size(); ++i) {
            groupListView.expandGroup(i);
        }
    }

    /**
     * 更新空布局状态
     */
    private void updateEmptyState() {
        // The empty layout shows only when both lists are null or empty; one non-empty list is
        // enough to show the list view.
        if ((fansGroups == null || fansGroups.size() == 0) && (myGroups == null || myGroups.size() == 0)) {
            emptyView.findViewById(R.id.layout_empty).setVisibility(View.VISIBLE);
            groupListView.setVisibility(View.GONE);
        } else {
            emptyView.findViewById(R.id.layout_empty).setVisibility(View.GONE);
            groupListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载群组列表
     */
    private void loadFansGroups() {
        // Fetches all groups behind a loading indicator; CreateGroupLimitCallback receives the
        // result.
        showLoading("正在加载...");
        ServiceLocator2.getService(GroupApi.class).fetchAllGroups(new CreateGroupLimitCallback(this, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoading("正在加载...");
        // The event registration below is paired with the unregister in onPause, so updates arrive
        // only while the fragment is resumed.
        requestMyGroups();
        // 监听粉丝群变化
        EventManager.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_UPDATE_FANS_GROUP", updateListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_UPDATE_FANS_GROUP", updateListener);
    }

    /**
     * Initialised at construction even though it is declared after the methods, so it exists
     * before onResume registers it.
     */
    private EventListener<IndexedValue> updateListener = new FansGroupEventListener(this);

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }
}
