/*
 * Offers linking, quitting and clearing a team's group relevance through click listeners built
 * from this fragment and the GroupManager group list. onCreate reads "team_id" and loads the team
 * from TeamService. onCreateView inflates and wires the views, fetches all groups with a loading
 * message, and shows the owner panel only when the stored uid owns the team. Picker results come
 * back through onActivityResult and go to TeamService.updateRelevance with groupCallback. A
 * group-list-update event listener lives from onCreateView to onDestroyView, and refresh reloads
 * the team and reapplies the owner check.
 */
package com.valnetec.coco.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.common.base.BaseFragment;

import java.util.List;

import unnamed.ClearRelevanceClickListener;
import unnamed.ResultCallback3;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.GroupListUpdateListener;
import unnamed.GroupManager;
import unnamed.GroupPageCallback;
import unnamed.LoadingDialogHelper;
import unnamed.MyGroupsCallback;
import unnamed.PreferenceStore;
import unnamed.QuitRelevanceClickListener;
import unnamed.RelevanceClickListener;
import unnamed.ServiceLocator;
import unnamed.TeamGroupChangeCallback;
import unnamed.TeamInfo2;
import unnamed.TeamService;

public class TeamGroupOpFragment extends BaseFragment {

    private View rootView;

    private View ownerPanel;

    private TeamInfo2 teamGroup;

    private int teamId;

    private int pageIndex;

    private int totalCount;

    /**
     * Read once when the fragment object is constructed; with no stored uid it is -1.
     */
    private int currentUid = PreferenceStore.getInstance(CocoApplication.getInstance()).getInt("uid", -1);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getTeam may return null, and updateOwnerPanel then hides the owner panel.
        teamId = getArguments().getInt("team_id");
        teamGroup = ServiceLocator.get(TeamService.class).getTeam(teamId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        TextView titleText = (TextView) getActivity().findViewById(R.id.middle_title_tv);
        // onAttach runs before onCreateView, so the title is set on the hosting Activity's own
        // title view.
        titleText.setText(2131034920);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so layout_ attributes on the layout's root are not applied.
        rootView = inflater.inflate(R.layout.fragment_team_group_op, null);
        initViews();

        // initViews must run before updateOwnerPanel, since ownerPanel is assigned there.
        requestGroups();
        updateOwnerPanel();
        registerEvents();
        return rootView;
    }

    private void requestGroups() {
        LoadingDialogHelper.showLoadingMessage("请稍候...", getActivity());
        ServiceLocator.get(GroupManager.class).fetchAllGroups(new MyGroupsCallback(this, this));
    }

    private void requestGroupPage(int offset, int groupId) {
        LoadingDialogHelper.showLoadingMessage("请稍候...", getActivity());
        ServiceLocator.get(GroupManager.class).fetchAllGroups(new GroupPageCallback(this, this, offset, groupId));
    }

    private void updateOwnerPanel() {
        if (teamGroup != null && teamGroup.getOwnerUid() == currentUid) {
            ownerPanel.setVisibility(View.VISIBLE);
        } else {
            ownerPanel.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        rootView.findViewById(R.id.relevance_layout).setOnClickListener(new RelevanceClickListener(this));
        // The same list reference is handed to both the quit and the clear listeners.
        final List groups = ServiceLocator.get(GroupManager.class).getGroups();
        rootView.findViewById(R.id.quit_org_relevance_panel).setOnClickListener(new QuitRelevanceClickListener(this, groups));

        ownerPanel = rootView.findViewById(R.id.owner_panel_layout);
        ownerPanel.findViewById(R.id.clear_org_relevance_layout).setOnClickListener(new ClearRelevanceClickListener(this, groups));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity.RESULT_OK (-1) and RESULT_CANCELED (0) both fail resultCode > 0, so only a
        // positive value such as 42 is passed on as updateRelevance's second argument; request 100
        // sends 0 and request 101 sends 1000 as the third.
        if (requestCode == 100 && resultCode > 0) {
            ServiceLocator.get(TeamService.class).updateRelevance(teamId, resultCode, 0, groupCallback);
        } else if (requestCode == 101 && resultCode > 0) {
            ServiceLocator.get(TeamService.class).updateRelevance(teamId, resultCode, 1000, groupCallback);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches registerEvents in onCreateView, so each view lifetime adds and removes exactly
        // one registration.
        unregisterEvents();
    }

    /**
     * Field initializers run at construction, so groupCallback and eventListener exist before
     * onCreate and keep one instance for the fragment's lifetime.
     */
    ResultCallback3 groupCallback = new TeamGroupChangeCallback(this, this);

    EventListener eventListener = new GroupListUpdateListener(this);

    public static int getTeamId(TeamGroupOpFragment fragment) {
        return fragment.teamId;
    }

    public static ResultCallback3 getGroupCallback(TeamGroupOpFragment fragment) {
        return fragment.groupCallback;
    }

    public static void refresh(TeamGroupOpFragment fragment) {
        fragment.teamGroup = ServiceLocator.get(TeamService.class).getTeam(fragment.teamId);
        // Before the view exists ownerPanel is null, so the check is skipped. A null team leaves
        // the panel as it was, whereas updateOwnerPanel on its own would hide it.
        if (fragment.teamGroup != null && fragment.ownerPanel != null) {
            fragment.updateOwnerPanel();
        }
    }

    private void registerEvents() {
        // The same event type string must be used here and in unregisterEvents for removal to find
        // this listener.
        EventManager.getInstance().addListener("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_LIST_UPDATE", eventListener);
    }

    private void unregisterEvents() {
        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_GROUP_LIST_UPDATE", eventListener);
    }
}
