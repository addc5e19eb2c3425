/*
 * Lists the topics of the user given by the "req_uid" extra, 15 per page, starting at page 0.
 * Paging matches the team list: HisTopicLoadMoreListener calls loadMore, and HisTopicLoadCallback
 * hands each page to onTopicsLoaded, which appends it. When the id is not the current user's, a
 * third-person title and empty-list text are used.
 */
package com.valnetec.coco.team_topic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.UserManager;
import unnamed.BackClickListener;
import unnamed.HisTopicListAdapter;
import unnamed.HisTopicLoadCallback;
import unnamed.HisTopicLoadMoreListener;
import unnamed.ServiceLocator;
import unnamed.TeamService;
import unnamed.TopicInfo;

import java.util.List;

public class HisTopicListActivity extends BaseFinishActivity {

    private int reqUid;
    private PullToRefreshListView listView;
    private HisTopicListAdapter adapter;
    private int page = 0;
    private static final String TAG = HisTopicListActivity.class.getSimpleName();
    private static int pageSize = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extra must be present and an Integer; a missing one fails on unboxing.
        reqUid = (Integer) getIntent().getExtras().get("req_uid");
        setContentView(R.layout.activity_his_topic_list);
        super.onCreate(savedInstanceState);
        initViews();
        // Unlike the team list, the first request is made here after initViews, not from inside
        // it.
        loadTopics();
    }

    protected void initViews() {
        CommonTitleBar titlebar = (CommonTitleBar) findViewById(R.id.title_bar);
        titlebar.setLeftImageClickListener(new BackClickListener(this));

        listView = (PullToRefreshListView) findViewById(R.id.lv_his_topic);
        // Refresh is off and load-more on; rows are only ever appended.
        listView.setCanRefresh(false);
        listView.setCanLoadMore(true);
        listView.setOnLoadMoreListener(new HisTopicLoadMoreListener(this));
        adapter = new HisTopicListAdapter(this);
        listView.setAdapter(adapter);
        View emptyView = findViewById(R.id.ll_empty_view);
        TextView tvEmptView = (TextView) findViewById(R.id.tv_empty_topic);
        listView.setEmptyView(emptyView);

        int curId = ServiceLocator.get(UserManager.class)
                .getUid();
        if (reqUid == curId) {
            titlebar.setMiddleTitle(R.string.title_topic_my_void);
        } else {
            titlebar.setMiddleTitle(R.string.title_his_topic_void);
            // Only other users' lists change the empty text; the user's own list keeps the
            // layout's default.
            tvEmptView.setText("TA还没发表过话题");
        }

    }

    private void loadTopics() {
        ServiceLocator
                .get(TeamService.class).loadUserTopics(reqUid, page, pageSize,
                new HisTopicLoadCallback(this, this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes this activity to ServiceLocator.release on destroy.
        ServiceLocator.release(this);
    }

    /** Asks for the next page (HisTopicLoadMoreListener). */
    public void loadMore() {
        // Incremented before the request, so a result is for the page already stored.
        page++;
        loadTopics();
    }

    /** A page of topics arrived (null on failure); a short page ends the paging. */
    public void onTopicsLoaded(List<TopicInfo> topics) {
        if (topics == null) {
            // Rolls back so a retry asks for the same page: page 2 failing returns page to 1.
            page--;
            listView.setLoadMoreState(9);
            return;
        }
        adapter.addTopics(topics);
        // 15 topics set state 7; fewer, e.g. 6, set 8.
        listView.setLoadMoreState(topics.size() < pageSize ? 8 : 7);
    }
}
