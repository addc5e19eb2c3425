/*
 * Shows the group's current admins and offers an Add action in the title bar. The group comes from
 * the int id argument. Each onResume registers the TYPE_ON_SET_MEM_STATUS listener and reloads the
 * list from getGroupSlice with the value 2, so coming back from another screen refreshes it.
 * reloadAdmins and getGroup are public, so callers outside the fragment can refresh the list and
 * read the group.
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

import unnamed.EditGroupAdminAddListener;
import unnamed.EditGroupAdminBackListener;
import unnamed.EditGroupAdminEventListener;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.GroupApi;
import unnamed.GroupInfo;
import unnamed.GroupMember;
import unnamed.GroupMemberAdapter;
import unnamed.ServiceLocator2;

public class EditGroupAdminFragment extends BaseFragment {

    private ListView listView;
    private GroupInfo group;
    private List<GroupMember> admins;
    private GroupMemberAdapter adapter;

    public static EditGroupAdminFragment newInstance(int id) {
        EditGroupAdminFragment fragment = new EditGroupAdminFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.coco_fragment_recommend_friend, container, false);
        int id = getArguments().getInt("id");
        group = ServiceLocator2.get(GroupApi.class).getGroupItem(id);
        // Starts empty; the first real load happens in onResume, after initViews has created the
        // adapter.
        admins = new ArrayList<>();

        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.titlebar);
        titleBar.setMiddleTitle("设置管理员");
        titleBar.setLeftImageClickListener(new EditGroupAdminBackListener(this));
        // Makes the right-hand text action visible and labels it; its clicks go to
        // EditGroupAdminAddListener.
        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvText("添加");
        titleBar.setRightTvClickListener(new EditGroupAdminAddListener(this));
        listView = (ListView) rootView.findViewById(R.id.listview);
        // The second argument is 101 here and 100 in AddGroupAdminFragment, which builds the same
        // adapter class.
        adapter = new GroupMemberAdapter(getActivity(), 101);
        listView.setAdapter(adapter);
    }

    /**
     * One instance, so unregister removes the same object that register added.
     */
    EventListener eventListener = new EditGroupAdminEventListener(this);

    private void registerListener() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_SET_MEM_STATUS", eventListener);
    }

    private void unregisterListener() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_SET_MEM_STATUS", eventListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerListener();
        // Reloads on every resume as well as on events, so the list is current after a pause.
        reloadAdmins();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterListener();
    }

    public void reloadAdmins() {
        // Fetches with the group's uid and the value 2, then replaces the adapter's list as a
        // whole.
        admins = ServiceLocator2.get(GroupApi.class).getGroupSlice(group.getGroup_uid(), 2);
        adapter.setMembers(admins);
        adapter.notifyDataSetChanged();
    }

    public GroupInfo getGroup() {
        return group;
    }
}
