package com.valnetec.coco.team_topic.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.LoadMoreListView;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeletedListCallback;
import unnamed.DeleteListBackListener;
import unnamed.RestoreClickListener;
import unnamed.DeletedListAdapter;
import unnamed.LoadMoreListener;
import unnamed.TeamService;
import unnamed.ServiceLocator;

/**
 * Screen listing a team's deleted entries, loaded in pages, with a restore action in the title
 * bar.
 */
public class TeamManageDeleteListActivity extends BaseFinishActivity implements LoadMoreListener {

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
        // Read before super.onCreate; the intent must carry a "team_id" extra or this throws.
        teamId = getIntent().getExtras().getInt("team_id");

        super.onCreate(savedInstanceState);
        setContentView(2130903171);
        initViews();
        loadDeletedList();
    }

    protected void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setMiddleTitle("删除恢复");
        titleBar.setLeftImageClickListener(new DeleteListBackListener(this));

        // 0 equals View.VISIBLE, so the restore text is shown.
        titleBar.setRightTvVisible(0);
        titleBar.setRightTvText("恢复");
        unblockView = (TextView) titleBar.findViewById(R.id.right_tv);
        titleBar.setRightTvClickListener(new RestoreClickListener(this));
        // The restore button starts disabled until a selection enables it elsewhere.
        unblockView.setEnabled(false);

        listView = (LoadMoreListView) findViewById(R.id.team_manage_delete_list);
        listView.setOnLoadMoreListener(this);
    }

    private void loadDeletedList() {
        // Pages are asked for one-based, 8 entries each: pageIndex 0 requests page 1.
        ServiceLocator.getService(TeamService.class).requestDeletedList(teamId,
                pageIndex + 1, 8, new DeletedListCallback(this, this));
    }

    @Override
    public void onLoadMore() {
        // Each scroll to the end issues one more request with the current pageIndex.
        loadDeletedList();
    }

    @Override
    public void onDestroy() {
        ServiceLocator.release(this);
        super.onDestroy();
    }
}
