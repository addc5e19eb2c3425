/*
 * Shows a list of group members to pick admins from. The group is looked up by the int id in the
 * arguments, and its members from getGroupKeys fill a GroupMemberAdapter. While the fragment is
 * resumed it listens for the TYPE_ON_SET_MEM_STATUS group event through
 * AddGroupAdminEventListener, which holds this fragment; the static reloadAdmins lets outside
 * classes refetch the list. The adapter must exist before the first load, so onCreateView builds
 * the views first.
 */
package com.valnetec.coco.fragment.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddGroupAdminBackListener;
import unnamed.AddGroupAdminEventListener;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.GroupApi;
import unnamed.GroupInfo;
import unnamed.GroupMember;
import unnamed.GroupMemberAdapter;
import unnamed.ServiceLocator2;

public class AddGroupAdminFragment extends BaseFragment {

    private ListView listView;
    private GroupInfo group;
    private List<GroupMember> admins;
    private GroupMemberAdapter adapter;

    /**
     * Stores the group id under the "id" key that onCreateView reads back; a fragment made without
     * this factory has null arguments, and the getInt there would fail.
     */
    public static AddGroupAdminFragment newInstance(int id) {
        AddGroupAdminFragment fragment = new AddGroupAdminFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews looks up R.id.titlebar and R.id.listview in this layout.
        rootView = inflater.inflate(R.layout.coco_fragment_recommend_friend, container, false);
        int id = getArguments().getInt("id");
        group = ServiceLocator2.get(GroupApi.class).getGroupItem(id);
        admins = new ArrayList<>();
        // initViews must run before loadAdmins, because loadAdmins writes into the adapter that
        // initViews creates.
        initViews(rootView);
        loadAdmins();
        return rootView;
    }

    /**
     * One instance per fragment, so unregister is given the same object that register added.
     */
    EventListener eventListener = new AddGroupAdminEventListener(this);

    private void registerListener() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_SET_MEM_STATUS", eventListener);
    }

    private void unregisterListener() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_SET_MEM_STATUS", eventListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration covers only the resumed state, so events fired while paused are not
        // received and do not refresh the list.
        registerListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterListener();
    }

    /**
     * Static entry point that lets other classes trigger the private loadAdmins.
     */
    public static void reloadAdmins(AddGroupAdminFragment fragment) {
        fragment.loadAdmins();
    }

    private void loadAdmins() {
        // Replaces the list as a whole rather than merging, so the adapter shows the latest
        // getGroupKeys result for the group's uid.
        admins = ServiceLocator2.get(GroupApi.class).getGroupKeys(group.getGroup_uid());
        adapter.setMembers(admins);
        adapter.notifyDataSetChanged();
    }

    private void initViews(View rootView) {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.titlebar);
        titleBar.setMiddleTitle("添加管理员");
        titleBar.setLeftImageClickListener(new AddGroupAdminBackListener(this));
        listView = (ListView) rootView.findViewById(R.id.listview);
        // The second argument is 100 here and 101 in EditGroupAdminFragment, which builds the same
        // adapter class.
        adapter = new GroupMemberAdapter(getActivity(), 100);
        listView.setAdapter(adapter);
    }

}
