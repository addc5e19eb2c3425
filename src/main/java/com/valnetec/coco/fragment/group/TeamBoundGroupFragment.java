/*
 * Dialog listing the groups bound to a team. onCreate reads "team_id" and "type" and applies a
 * dialog style. onCreateView builds the list adapter from those values and then requests the bound
 * groups from TeamService, showing a loading message. The TeamBoundGroupsCallback given to that
 * request can reach the adapter through getAdapter.
 */
package com.valnetec.coco.fragment.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.ResultCallback3;
import unnamed.LoadingDialogHelper;
import unnamed.ServiceLocator;
import unnamed.TeamBoundGroupAdapter;
import unnamed.TeamBoundGroupsCallback;
import unnamed.TeamService;

public class TeamBoundGroupFragment extends FixedDialogFragment {

    private static final String logTag = TeamBoundGroupFragment.class.getSimpleName();

    private ListView listView;

    private TeamBoundGroupAdapter adapter;

    private int teamId;

    private int type;

    /**
     * Built at construction, before the adapter exists, so getAdapter returns null until initViews
     * has run.
     */
    private ResultCallback3 callback = new TeamBoundGroupsCallback(this, this);

    // Accessor used by the callback class.
    public static TeamBoundGroupAdapter getAdapter(TeamBoundGroupFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        teamId = getArguments().getInt("team_id");
        // Bundle.getInt returns 0 for a missing key, so absent arguments yield team id 0 and type
        // 0.
        type = getArguments().getInt("type");
        setStyle(STYLE_NORMAL, 2131165377);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903321, container, false);
        initViews(view);
        // loadGroups runs after initViews so the adapter is already set when the request's
        // callback arrives.
        loadGroups();
        return view;
    }

    private void loadGroups() {
        LoadingDialogHelper.showLoadingMessage("正在加载", getActivity());
        ServiceLocator.get(TeamService.class).fetchBoundGroups(teamId, 0, 10, callback);
    }

    private void initViews(View parent) {
        listView = (ListView) parent.findViewById(R.id.list_view);
        // teamId and type are forwarded to the adapter; the other two arguments are null.
        adapter = new TeamBoundGroupAdapter(getActivity(), null, null, teamId, type);
        listView.setAdapter(adapter);
    }

}
