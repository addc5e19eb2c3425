/*
 * Shows the account's groups in an expandable list split into three sections, and hands clicks to
 * handlers built with this fragment. onCreateView inflates the layout, sets up the title bar and
 * list, then fills the adapter from GroupApi. Each group's uid is looked up in the group map:
 * value 1 goes to family, 2 to chat rooms, and any other or missing value to friends. Every
 * section is expanded, and an empty-state image replaces the list when there are no groups at all.
 * The hosting activity gets selections through the OnGroupSelectedListener captured in onAttach.
 */
package com.valnetec.coco.group.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AccountInfo;
import unnamed.GroupApi;
import unnamed.ChildClickListener2;
import unnamed.GroupClickConsumer;
import unnamed.GroupInfo;
import unnamed.OnGroupSelectedListener;
import unnamed.GroupListAdapter5;
import unnamed.ServiceLocator2;
import unnamed.BackClickListener14;
import unnamed.UserManager;

public class SelectGroupFragment extends BaseFragment {
    public static final String TAG = SelectGroupFragment.class.getSimpleName();
    private ImageView emptyView;
    private GroupListAdapter5 adapter;
    private ExpandableListView listView;
    private View contentView;
    private AccountInfo dataManager;
    //callback to activity
    private OnGroupSelectedListener listener = null;

    /**
     * Static accessors give code holding a fragment reference its private listener and adapter.
     * The listener stays null when the host activity does not implement OnGroupSelectedListener.
     * The adapter is null until onCreateView has run.
     */
    public static OnGroupSelectedListener getListener(SelectGroupFragment fragment) {
        return fragment.listener;
    }

    public static GroupListAdapter5 getAdapter(SelectGroupFragment fragment) {
        return fragment.adapter;
    }

    public static SelectGroupFragment newInstance() {
        return new SelectGroupFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnGroupSelectedListener) {
            listener = (OnGroupSelectedListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_group_select, container, false);
        dataManager = ServiceLocator2.get(UserManager.class).getAccountInfo();
        initTitleBar();
        initViews();
        // Must come after initViews, because loadGroups writes into adapter and listView.
        loadGroups();
        return contentView;
    }

    private void loadGroups() {
        List<GroupInfo> familyList = new ArrayList<>();
        List<GroupInfo> chatRoomList = new ArrayList<>();
        List<GroupInfo> friendList = new ArrayList<>();
        List<GroupInfo> dataList = ServiceLocator2.get(GroupApi.class).getGroups();
        Map<Integer, Integer> groups = ServiceLocator2.get(GroupApi.class).getGroupMap();
        for (GroupInfo group : dataList) {
            // A uid absent from the map counts as type 0, so that group lands in the friend
            // section.
            Integer type = groups.get(group.getGroup_uid()) == null ? Integer.valueOf(0)
                    : groups.get(group.getGroup_uid());
            switch (type) {
                case 1:
                    familyList.add(group);
                    break;
                case 2:
                    chatRoomList.add(group);
                    break;
                default:
                    friendList.add(group);
            }
        }
        adapter.setGroups(familyList, chatRoomList, friendList);

        // Runs after setGroups, so getGroupCount reflects the sections just set and each of them
        // opens.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        // The list and the empty image swap visibility, so exactly one of them is shown.
        if (familyList.isEmpty() && chatRoomList.isEmpty() && friendList.isEmpty()) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Both handlers are created at construction time with this fragment, before any view exists.
     * They are attached to the list only in initViews.
     */
    private ExpandableListView.OnGroupClickListener groupClickListener = new GroupClickConsumer
            (this);
    private ExpandableListView.OnChildClickListener childClickListener = new ChildClickListener2
            (this);

    private void initViews() {
        emptyView = (ImageView) contentView.findViewById(R.id.iv_empty_tips);
        listView = (ExpandableListView) contentView.findViewById(R.id.elv_group_select);
        adapter = new GroupListAdapter5(getActivity());
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(childClickListener);
        listView.setOnGroupClickListener(groupClickListener);
    }

    protected void initTitleBar() {

        final CommonTitleBar titleBar = (CommonTitleBar) contentView.findViewById(R.id.title_bar);
        titleBar.setMiddleTitle(R.string.group_name);
        titleBar.setLeftImageClickListener(new BackClickListener14
                (this));
    }

    @Override
    public void onDestroy() {
        ServiceLocator2.unregister(SelectGroupFragment.this);
        super.onDestroy();
    }
}
