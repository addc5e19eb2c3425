/*
 * Lets the user search for a team and pick one to link with a group. onCreate loads GroupInfo for
 * the "id" argument and creates the search adapter with this fragment as its selection listener.
 * initViews wires the title bar, search box and list, and prefills the box with the linked team's
 * name when "showHint" is set. The text watcher and search callback are built with this fragment.
 * showResults replaces the listed teams, onGroupSelected records a pick and empties the list, and
 * onSearchTextChanged drops a pick whose name no longer matches. Title-bar listeners read the pick
 * through getSelectedGroup.
 */
package com.valnetec.coco.fragment.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResultCallback3;
import unnamed.EditRelevanceBackClickListener;
import unnamed.EditRelevanceConfirmClickListener;
import unnamed.GroupInfo;
import unnamed.GroupManager;
import unnamed.GroupSearchAdapter;
import unnamed.GroupSearchCallback;
import unnamed.GroupSearchTextWatcher;
import unnamed.OnGroupSelectedListener;
import unnamed.ServiceLocator;
import unnamed.TeamInfo2;
import unnamed.TeamService;

public class EditGroupTeamRelevanceFragment extends BaseFragment implements OnGroupSelectedListener {
    private GroupInfo groupInfo;
    private GroupSearchAdapter adapter;
    private EditText searchInput;
    private ListView listView;
    /**
     * One list instance for the fragment's lifetime; showResults and onGroupSelected change it in
     * place and the adapter is told to redraw.
     */
    private List<TeamInfo2> groups;
    private TeamInfo2 selectedGroup;
    private boolean showHint = false;//是否显示关联的群的名字

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        int id = bundle.getInt("id");
        showHint = bundle.getBoolean("showHint");
        // The result is used in initViews without a null check.
        groupInfo = ServiceLocator.get(GroupManager.class).getGroup(id);
        groups = new ArrayList<TeamInfo2>();
        adapter = new GroupSearchAdapter(getActivity());
        adapter.setOnGroupSelectedListener(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2130903462, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View parent) {
        CommonTitleBar titleBar = (CommonTitleBar) parent.findViewById(R.id.title_bar);
        titleBar.setMiddleTitle("关联圈子");
        titleBar.setLeftImageClickListener(new EditRelevanceBackClickListener(this));
        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvText("确定");
        titleBar.setRightTvClickListener(new EditRelevanceConfirmClickListener(this));

        searchInput = (EditText) parent.findViewById(R.id.search_input);
        searchInput.addTextChangedListener(new GroupSearchTextWatcher(this));

        listView = (ListView) parent.findViewById(R.id.group_list);
        listView.setAdapter(adapter);

        // getBar() is used as a team id for TeamService.getTeam; zero or less means no team is
        // linked.
        if (groupInfo.getBar() > 0) {
            //获取现有的群信息
            TeamInfo2 originGroup = ServiceLocator.get(TeamService.class).getTeam(groupInfo.getBar());
            if (originGroup != null && showHint) {
                // Prefilling happens before any pick exists, so selectedGroup is still null.
                searchInput.setText(originGroup.getName());
            }
        }

        searchInput.requestFocus();
        // Toggles the soft keyboard after focus moves to the search box.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public ResultCallback3<List<TeamInfo2>> groupCallback = new GroupSearchCallback(this, this);

    // Accessors used by the listener and callback classes.
    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public TeamInfo2 getSelectedGroup() {
        return selectedGroup;
    }

    /**
     * Replaces the shown search results; a typed text that is not the picked team's name drops
     * the pick.
     */
    public void showResults(List<TeamInfo2> results) {
        // Clearing first means a null results list leaves an empty list rather than the previous
        // results.
        groups.clear();
        if (results != null) {
            groups.addAll(results);
        }
        adapter.setGroups(groups);
        adapter.notifyDataSetChanged();
    }

    public void onSearchTextChanged(String text) {
        // For example, picking "Alpha" and then typing "Alph" clears the pick, and typing "Alpha"
        // again does not restore it; only selecting from the list sets it.
        if (selectedGroup != null && !selectedGroup.getName().equals(text)) {
            selectedGroup = null;
        }
    }

    @Override
    public void onGroupSelected(int position, TeamInfo2 group) {
        // The text is set before selectedGroup is assigned, so any change handling triggered by
        // setText that clears the old pick cannot wipe the new one.
        searchInput.setText(group.getName());
        selectedGroup = group;
        // Emptying the backing list and notifying the adapter leaves the result list blank after a
        // pick.
        groups.clear();//隐藏展示的列表
        adapter.notifyDataSetChanged();
    }
}
