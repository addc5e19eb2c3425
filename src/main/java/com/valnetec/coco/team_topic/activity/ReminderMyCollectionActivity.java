package com.valnetec.coco.team_topic.activity;

import android.os.Bundle;
import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.List;

import unnamed.CollectionAdapter;
import unnamed.CollectionBackListener;
import unnamed.CollectionDoneClickListener;
import unnamed.CollectionEventListener;
import unnamed.CollectionItem;
import unnamed.CollectionLoadCallback;
import unnamed.CollectionLoadMoreCallback;
import unnamed.CollectionLoadMoreListener;
import unnamed.CollectionRightClickListener;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.ServiceLocator;
import unnamed.TeamService;

public class ReminderMyCollectionActivity extends BaseFinishActivity {
    private CollectionAdapter adapter;
    private PullToRefreshListView listView;
    private View emptyView;

    /**
     * Reacts to collect-topic events. Registered in onResume and removed in onPause.
     */
    private EventListener collectionListener = new CollectionEventListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_slidingmenu_my_collection);
        super.onCreate(savedInstanceState);
        initViews();
        // Shows up to 15 locally held collections immediately. The network refresh in onResume
        // replaces them afterwards.
        List<CollectionItem> toplist = ((TeamService) ServiceLocator.a(TeamService.class)).g(15);
        adapter = new CollectionAdapter(this, this);
        adapter.a(toplist);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventManager.a().a("com.valnetec.core.manager.event.TYPE_COLLECT_TOPIC", collectionListener);
        // Reloads from the start on every resume, including the first one right after onCreate.
        loadCollections();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventManager.a().b("com.valnetec.core.manager.event.TYPE_COLLECT_TOPIC", collectionListener);
    }

    protected void initViews() {
        CommonTitleBar titlebar = (CommonTitleBar)findViewById(R.id.title_bar);
        titlebar.setMiddleTitle("我的收藏");
        titlebar.setLeftImageClickListener(new CollectionBackListener(this));
        titlebar.setRightImageVisible(View.VISIBLE);
        titlebar.setRightImageResource(R.drawable.editjiantou);
        titlebar.setRightImageClickListener(new CollectionRightClickListener(this, titlebar));
        titlebar.setRightTvText("完成");
        titlebar.setRightTvClickListener(new CollectionDoneClickListener(this, titlebar));
        listView = (PullToRefreshListView)findViewById(R.id.pull_refresh_lv);
        listView.setCanRefresh(false);
        // Load-more starts disabled. The listener is attached anyway, presumably for when
        // load-more is switched on later.
        listView.setCanLoadMore(false);
        listView.setOnLoadMoreListener(new CollectionLoadMoreListener(this));

        emptyView = (View)findViewById(R.id.ll_empty_view);
        listView.setEmptyView(emptyView);


    }

    private void loadCollections() {
        ((TeamService) ServiceLocator.a(TeamService.class)).d(-1, 15, new CollectionLoadCallback(this, this));
    }

    /**
     * Paging uses the last item's id as a cursor. An empty list requests nothing.
     */
    public void loadMore() {
        List<CollectionItem> list = adapter.a();
        if(list == null || list.size() == 0)
        return;

        CollectionItem item = list.get(list.size() -1);
        int tid = item.b;
        ((TeamService) ServiceLocator.a(TeamService.class)).d(tid, 15, new CollectionLoadMoreCallback(this,this));
    }
}
