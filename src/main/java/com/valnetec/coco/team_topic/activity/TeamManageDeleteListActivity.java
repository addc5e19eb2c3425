/*
 * Shows a paged list of a team's deleted topics, eight per page, and lets the user tick topics and
 * restore them. onCreate reads the team id, sets up the title bar and list, and requests page
 * pageIndex + 1. onDeletedListLoaded appends each page and advances pageIndex, and the list's
 * load-more hook asks again. Ticked topic ids are kept in selectedUids, and the title's right-hand
 * button is enabled only while that list is non-empty. restoreSelected sends the ticked ids to the
 * team service, and onRestored removes those rows and records their ids in recoveredUids.
 */
package com.valnetec.coco.team_topic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.LoadMoreListView;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeletedListCallback;
import unnamed.BackClickListener;
import unnamed.RestoreClickListener;
import unnamed.DeletedListAdapter;
import unnamed.LoadMoreCallback5;
import unnamed.TopicInfo;
import unnamed.TeamService;
import unnamed.ServiceLocator;

public class TeamManageDeleteListActivity extends BaseFinishActivity implements LoadMoreCallback5 {

    public final String TAG = TeamManageDeleteListActivity.class.getSimpleName();

    private int teamId;

    private LoadMoreListView listView;

    private DeletedListAdapter adapter;

    private int pageIndex = 0;

    private TextView unblockView;

    private List<Integer> selectedUids = new ArrayList<Integer>();

    private List<Integer> recoveredUids = new ArrayList<Integer>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The team id is read before super.onCreate; a missing key gives 0 from getInt.
        teamId = getIntent().getExtras().getInt("team_id");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_manage_delete_list);
        initViews();
        loadDeletedList();
    }

    protected void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setMiddleTitle("删除恢复");
        titleBar.setLeftImageClickListener(new BackClickListener(this));

        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvText("恢复");
        unblockView = (TextView) titleBar.findViewById(R.id.title_bar_right_textview);
        titleBar.setRightTvClickListener(new RestoreClickListener(this));
        // The button stays disabled until toggleSelected sees at least one ticked topic.
        unblockView.setEnabled(false);

        listView = (LoadMoreListView) findViewById(R.id.team_manage_delete_list);
        listView.setOnLoadMoreListener(this);
    }

    private void loadDeletedList() {
        // The page number is pageIndex + 1, so the first request asks for page 1. The size 8 must
        // match the threshold in onDeletedListLoaded.
        ServiceLocator.getService(TeamService.class).requestDeletedList(teamId,
                pageIndex + 1, 8, new DeletedListCallback(this, this));
    }

    @Override
    public void onLoadMore() {
        loadDeletedList();
    }

    @Override
    public void onDestroy() {
        ServiceLocator.release(this);
        super.onDestroy();
    }

    /** A page of deleted topics arrived (null on failure); a page under 8 ends the paging. */
    public void onDeletedListLoaded(List<TopicInfo> topics) {
        // This runs before the null check, so a failed load also ends the list's loading state. 8
        // topics keeps load-more on, while 5 topics or null ends paging.
        listView.onLoadComplete(topics != null && topics.size() >= 8);
        if (topics == null) {
            return;
        }
        // The adapter is created on the first successful page only.
        if (adapter == null) {
            adapter = new DeletedListAdapter(this);
            listView.setAdapter(adapter);
        }
        adapter.addItems(topics);
        adapter.notifyDataSetChanged();
        // pageIndex advances only on success, so a failed page is asked for again on the next
        // load-more.
        pageIndex++;
    }

    /** A row was ticked or unticked for restoring. */
    public void toggleSelected(int topicId) {
        // Integer.valueOf selects remove(Object), which removes by value rather than by position.
        // An id that was not present is added, so repeated calls alternate between ticked and
        // unticked.
        if (!selectedUids.remove(Integer.valueOf(topicId))) {
            selectedUids.add(topicId);
        }
        unblockView.setEnabled(selectedUids.size() > 0);
    }

    public boolean isSelected(int topicId) {
        return selectedUids.contains(topicId);
    }

    /** Brings the ticked topics back (RestoreClickListener). */
    public void restoreSelected() {
        // Nothing is sent while no topic is ticked.
        if (selectedUids.size() > 0) {
            ServiceLocator.getService(TeamService.class).restoreTopics(teamId, selectedUids, new RestoreClickListener(this));
        }
    }

    /** The ticked topics were restored: their rows go. */
    public void onRestored() {
        // The loop walks a copy of the items, so rows removed inside it do not alter the
        // collection being iterated.
        for (TopicInfo topic : new ArrayList<TopicInfo>(adapter.getItems())) {
            if (selectedUids.contains(topic.getTopicId())) {
                // recoveredUids grows with each restore, and unlike selectedUids it is never
                // cleared here.
                recoveredUids.add(topic.getTopicId());
                adapter.removeItem(topic);
            }
        }
        selectedUids.clear();
        unblockView.setEnabled(false);
        adapter.notifyDataSetChanged();
    }
}
