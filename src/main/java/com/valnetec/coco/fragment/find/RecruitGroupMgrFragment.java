/*
 * Shows the groups from GroupApi.getGroups that the signed-in account owns, or an empty view when
 * it owns none. onCreate gets the services and ties an empty groups list to the adapter.
 * onCreateView inflates the layout, binds the list and filters the groups at once, with no
 * callback involved. uiState records which of the two views updateState makes visible.
 */
package com.valnetec.coco.fragment.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.GroupMgrAdapter;
import unnamed.RecruitGroupMgrBackListener;
import unnamed.UserManager;
import unnamed.GroupApi;
import unnamed.ServiceLocator2;
import unnamed.GroupInfo;

public class RecruitGroupMgrFragment extends BaseFragment
{
    private View               contentView;
    private LinearLayout       emptyLayout;

    private ListView           groupListView;
    private GroupMgrAdapter groupAdapter;
    private List<GroupInfo>    groups;

    private UserManager groupMemberService;
    private GroupApi groupService;

    /**
     * 0 shows contentView with the list and 1 shows emptyLayout; loadOwnedGroups sets it just
     * before calling updateState.
     */
    private int                uiState                   = 0;

    public static RecruitGroupMgrFragment newInstance()
    {
        RecruitGroupMgrFragment fragment = new RecruitGroupMgrFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initServices();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.recruit_group_mgr_fragment, container, false);
        initViews();
        return rootView;
    }

    private void initServices()
    {
        groupMemberService = ServiceLocator2.getService(UserManager.class);
        groupService = ServiceLocator2.getService(GroupApi.class);
        groupAdapter = new GroupMgrAdapter(getActivity());
        groups = new ArrayList<GroupInfo>();
        groupAdapter.setGroups(groups);
    }

    private void loadOwnedGroups()
    {
        // Reads the groups straight from GroupApi; a null result leaves groups empty and so shows
        // the empty view.
        List<GroupInfo> list = groupService.getGroups();
        groups.clear();
        if (null != list)
        {
            // Cleared first, so calling this again does not add the same groups twice.
            for (GroupInfo item : list)
            {
                // A group is kept only when its owner equals the current account's uid.
                if (item.getOwner() == groupMemberService.getAccountInfo().getUid())
                    groups.add(item);
            }
        }

        // Example: three groups of which none is owned leaves size 0, so uiState becomes 1.
        if (groups.size() == 0)
        {
            uiState = 1;
        }
        else
        {
            uiState = 0;
        }

        updateState();
    }

    private void initViews()
    {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.view_title_bar);
        titleBar.setMiddleTitle(R.string.recruit_group_my);
        titleBar.setLeftImageClickListener(new RecruitGroupMgrBackListener(this));

        contentView = rootView.findViewById(R.id.recruit_group_mgr_content_view);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.recruit_group_mgr_empty_view);
        groupListView = (ListView) rootView.findViewById(R.id.recruit_group_mgr_list_view);
        groupListView.setAdapter(groupAdapter);

        // Runs after the adapter is set, so the filtered list shows on the first layout.
        loadOwnedGroups();
    }

    private void updateState()
    {
        switch (uiState)
        {
            case 0:
                contentView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                // Only the visible-content case asks the adapter to redraw; in the empty case the
                // list is hidden.
                groupAdapter.notifyDataSetChanged();
                break;
            case 1:
                contentView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
