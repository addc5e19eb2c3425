/*
 * Shows a paged list of users banned from a team and lets the user tick rows and unban them in one
 * request. onCreate reads the team id, builds the title bar and list, and asks the team service
 * for page pageIndex + 1 with 20 users per page. onBanListLoaded appends each page that arrives
 * and advances pageIndex, and the list's load-more hook repeats the request. The ticked uids live
 * in selectedUids, which toggleSelected and isSelected read and change, and the right-hand title
 * button is enabled only while that list is non-empty. After an unban, onUnbanned drops the ticked
 * rows and empties the selection.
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

import unnamed.BanListCallback;
import unnamed.UnbanCallback;
import unnamed.BanListAdapter;
import unnamed.LoadMoreCallback5;
import unnamed.ContactInfo;
import unnamed.TeamService;
import unnamed.ServiceLocator;

public class TeamManageBanListActivity extends BaseFinishActivity implements View.OnClickListener, LoadMoreCallback5 {

    public final String TAG = TeamManageBanListActivity.class.getSimpleName();

    private int teamId;

    private LoadMoreListView listView;

    private BanListAdapter adapter;

    private int pageIndex = 0;

    private TextView unblockView;

    private List<Integer> selectedUids = new ArrayList<Integer>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The team id is read before super.onCreate; if the key is absent, getInt gives 0.
        teamId = getIntent().getExtras().getInt("team_id");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_manage_ban_list);
        initTitleBar();
        initListView();
        loadBanList();
    }

    protected void initTitleBar() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftImageClickListener(this);
        titleBar.setMiddleTitle("封禁用户");

        unblockView = (TextView) titleBar.findViewById(R.id.title_bar_right_textview);
        // Starts disabled because nothing is ticked yet; toggleSelected and onUnbanned switch it
        // with the selection size.
        unblockView.setEnabled(false);

        titleBar.setRightTvText("解封");
        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left_image:
                finish();
                break;

            case R.id.title_bar_right_textview:
                // An empty selection sends no request.
                if (selectedUids.size() > 0) {
                    ServiceLocator.getService(TeamService.class).requestUnban(teamId, selectedUids, new UnbanCallback(this, this));
                }
                break;
        }
    }

    private void initListView() {
        listView = (LoadMoreListView) findViewById(R.id.team_manage_ban_list);
        listView.setOnLoadMoreListener(this);
        listView.setDividerHeight(0);
    }

    private void loadBanList() {
        // pageIndex counts pages already loaded, so the request is 1-based: the first call asks
        // for page 1, and after two loaded pages the next call asks for page 3. The size 20 must
        // match the threshold in onBanListLoaded.
        ServiceLocator.getService(TeamService.class).requestBanList(teamId,
                pageIndex + 1, 20, new BanListCallback(this, this));
    }

    @Override
    public void onLoadMore() {
        loadBanList();
    }

    @Override
    public void onDestroy() {
        ServiceLocator.release(this);
        super.onDestroy();
    }

    /** A page of banned users arrived (null on failure); a page under 20 ends the paging. */
    public void onBanListLoaded(List<ContactInfo> users) {
        // This runs before the null check, so the list leaves its loading state on failure too.
        // More pages are expected only after a full page: 20 users keeps load-more on, while 7
        // users or null turns it off.
        listView.onLoadComplete(users != null && users.size() >= 20);
        if (users == null) {
            return;
        }
        // The adapter is created on the first successful page, so it stays null until a page has
        // arrived.
        if (adapter == null) {
            adapter = new BanListAdapter(this);
            listView.setAdapter(adapter);
        }
        adapter.addItems(users);
        adapter.notifyDataSetChanged();
        // pageIndex advances only after a successful page, so after a failed load the next request
        // asks for the same page again.
        pageIndex++;
    }

    /** A row was ticked or unticked for unbanning. */
    public void toggleSelected(int uid) {
        // Integer.valueOf makes this remove(Object), which removes by value; remove(int) would
        // treat the uid as a list position. An absent uid is added instead, so each call flips the
        // state and no uid is stored twice.
        if (!selectedUids.remove(Integer.valueOf(uid))) {
            selectedUids.add(uid);
        }
        unblockView.setEnabled(selectedUids.size() > 0);
    }

    public boolean isSelected(int uid) {
        return selectedUids.contains(uid);
    }

    /** The ticked users were unbanned: their rows go. */
    public void onUnbanned() {
        // The loop walks a copy of the items, so rows removed inside it do not change the
        // collection being iterated.
        for (ContactInfo user : new ArrayList<ContactInfo>(adapter.getItems())) {
            if (selectedUids.contains(user.getUid())) {
                adapter.removeItem(user);
            }
        }
        // The selection is cleared only after the matching rows are gone, because the loop above
        // reads it.
        selectedUids.clear();
        unblockView.setEnabled(false);
        adapter.notifyDataSetChanged();
    }
}
