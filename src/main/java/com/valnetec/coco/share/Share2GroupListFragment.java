/*
 * Shows the user's groups in an expandable list under three fixed headings and, after a
 * confirmation dialog, sends the shared payload to the tapped group. onCreateView reads the same
 * four arguments as the friend picker. initViews builds the adapter over the groupTitles list and
 * childrenMap that loadGroups fills afterwards, then passes to the adapter again before
 * notifyDataSetChanged. A child tap opens a dialog whose Share2GroupSendListener is given this
 * fragment and the group. The static getters expose type, data, description, forwardType and
 * callback to helper classes that hold this fragment.
 */
package com.valnetec.coco.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.GroupApi;
import unnamed.GroupInfo;
import unnamed.GroupListAdapter4;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.Share2GroupCloseListener;
import unnamed.Share2GroupExpandListener;
import unnamed.Share2GroupResultCallback;
import unnamed.Share2GroupSendListener;
import unnamed.ToastDialogUtil;

public class Share2GroupListFragment extends BaseFragment implements ExpandableListView.OnChildClickListener {

    public static int getForwardType(Share2GroupListFragment host) {
        return host.forwardType;
    }

    public static int getType(Share2GroupListFragment host) {
        return host.type;
    }

    public static String getData(Share2GroupListFragment host) {
        return host.data;
    }

    public static String getDescription(Share2GroupListFragment host) {
        return host.description;
    }

    public static ResultCallback3<Integer> getCallback(Share2GroupListFragment host) {
        return host.callback;
    }

    /**
     * Heading order here is the group index in the list view: 0 created, 1 managed, 2 joined.
     */
    private List<String> groupTitles = new ArrayList<String>();
    private List<GroupInfo> createdGroups = new ArrayList<GroupInfo>();
    private List<GroupInfo> managedGroups = new ArrayList<GroupInfo>();
    private List<GroupInfo> joinedGroups = new ArrayList<GroupInfo>();
    /**
     * Keyed by heading text, so the three headings must stay distinct or one list would replace
     * another.
     */
    private HashMap<String, List<GroupInfo>> childrenMap = new HashMap<String, List<GroupInfo>>();
    private GroupListAdapter4 adapter;
    private ExpandableListView groupListView;
    private int type;
    private String data;
    private String description;
    private int forwardType = -1;

    /**
     * A single callback instance shared by sends started from this fragment.
     */
    private ResultCallback3<Integer> callback = new Share2GroupResultCallback(this, this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_group_list, container, false);
        Bundle bundle2 = getArguments();
        type = bundle2.getInt("type");
        forwardType = bundle2.getInt("forwardtype");
        data = bundle2.getString("data");
        description = bundle2.getString("description");
        initViews(rootView);
        loadGroups();
        return rootView;
    }

    private void loadGroups() {
        // The headings are added after initViews has already given groupTitles to the adapter, so
        // the setGroupNames and notifyDataSetChanged calls below are what make them appear.
        groupTitles.add("我创建的群");
        groupTitles.add("我管理的群");
        groupTitles.add("我加入的群");

        // Each section list is cleared and refilled from its own GroupApi call, so the list
        // objects stored in childrenMap keep the same identity.
        List<GroupInfo> result = ServiceLocator2.getService(GroupApi.class).getGroups();

        createdGroups.clear();
        createdGroups.addAll(result);
        childrenMap.put(groupTitles.get(0), createdGroups);

        result = ServiceLocator2.getService(GroupApi.class).getGroupIds();
        managedGroups.clear();
        managedGroups.addAll(result);
        childrenMap.put(groupTitles.get(1), managedGroups);

        result = ServiceLocator2.getService(GroupApi.class).getGroupTypes();
        joinedGroups.clear();
        joinedGroups.addAll(result);
        childrenMap.put(groupTitles.get(2), joinedGroups);

        adapter.setGroupNames(groupTitles);
        adapter.setGroupChildren(childrenMap);
        adapter.notifyDataSetChanged();

        // Every heading is expanded after the adapter is notified, so the group count is current
        // and all groups are visible without tapping.
        for (int i = 0; i < groupTitles.size(); i++) {
            groupListView.expandGroup(i);
        }
    }

    private void initViews(View view) {
        groupListView = (ExpandableListView) view.findViewById(R.id.group_listview);
        // Taps on the headings go to Share2GroupExpandListener rather than to this fragment.
        groupListView.setOnGroupClickListener(new Share2GroupExpandListener(this));
        groupListView.setOnChildClickListener(this);
        adapter = new GroupListAdapter4(getActivity(), groupTitles,
                childrenMap);
        groupListView.setAdapter(adapter);
        ((ImageView) view.findViewById(R.id.title_back)).setOnClickListener(new Share2GroupCloseListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ServiceLocator2.removeCallbacks(this);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent,
            View v, int groupPosition,
            int childPosition, long id) {

        // The cast assumes the adapter's children are GroupInfo objects.
        final GroupInfo group = (GroupInfo) adapter.getChild(groupPosition, childPosition);
        // The message asks whether to send to the group by name, for example "确定要发送给Team吗?" for a
        // group named Team.
        showForwardConfirm("提示", String.format("确定要发送给%s吗?", group.getGroup_name()), group);
        // Returning false tells ExpandableListView that this listener did not consume the click.
        return false;
    }

    public void showForwardConfirm(String title, String msg, final GroupInfo group) {
        // Nothing is sent here; the send is left to the dialog's listener, which gets this
        // fragment and the chosen group.
        ToastDialogUtil.showActionDialog(getActivity(), title, msg, new Share2GroupSendListener(this,group));
    }
}
