/*
 * Shows the current user's collected topics. onCreate fills the list from 15 cached entries, then
 * each onResume registers the collect-topic event and asks TeamService for the first 15 fresh
 * ones. Paging uses a cursor: loadMore sends the topicId of the last row, and
 * CollectionLoadMoreCallback appends the result. Load-more starts disabled, and
 * onCollectionsLoaded turns it on only after a page of 15 or more. CollectionEventListener calls
 * reload while the screen is resumed.
 */
package com.valnetec.coco.team_topic.activity;

import android.os.Bundle;
import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.List;

import unnamed.CollectionAdapter;
import unnamed.BackClickListener;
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
     * Held in a field so onPause unregisters the same instance that onResume registered.
     */
    private EventListener collectionListener = new CollectionEventListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_slidingmenu_my_collection);
        super.onCreate(savedInstanceState);
        initViews();
        // Cached rows appear at once, before the network reply that onResume triggers.
        List<CollectionItem> toplist = ServiceLocator.get(TeamService.class).getCachedCollections(15);
        // Created after initViews, so listView already exists when the adapter is attached.
        adapter = new CollectionAdapter(this, this);
        adapter.setData(toplist);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_COLLECT_TOPIC", collectionListener);
        // Every resume fetches the first page again, and its result replaces whatever is shown.
        loadCollections();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_COLLECT_TOPIC", collectionListener);
    }

    protected void initViews() {
        CommonTitleBar titlebar = (CommonTitleBar)findViewById(R.id.title_bar);
        titlebar.setMiddleTitle("我的收藏");
        titlebar.setLeftImageClickListener(new BackClickListener(this));
        titlebar.setRightTvVisible(View.VISIBLE);
        titlebar.setRightTvText("编辑");
        titlebar.setRightTvClickListener(new CollectionRightClickListener(this, titlebar));
        listView = (PullToRefreshListView)findViewById(R.id.pull_refresh_lv);
        listView.setCanRefresh(false);
        // Off until onCollectionsLoaded sees a full page, so loadMore cannot run before real data
        // is in.
        listView.setCanLoadMore(false);
        listView.setOnLoadMoreListener(new CollectionLoadMoreListener(this));

        emptyView = findViewById(R.id.ll_empty_view);
        listView.setEmptyView(emptyView);


    }

    private void loadCollections() {
        // A cursor of -1 asks for the newest page; CollectionLoadCallback reports it as the first
        // page.
        ServiceLocator.get(TeamService.class).loadCollections(-1, 15, new CollectionLoadCallback(this, this));
    }

    public void loadMore() {
        List<CollectionItem> list = adapter.getData();
        // With no rows there is no cursor to page from, so it returns without changing the
        // load-more state.
        if(list == null || list.size() == 0)
        return;

        CollectionItem item = list.get(list.size() -1);
        // The cursor is the last row's topicId; if the last row has topic 812, the next 15 are
        // requested after 812.
        int tid = item.topicId;
        ServiceLocator.get(TeamService.class).loadCollections(tid, 15, new CollectionLoadMoreCallback(this,this));
    }

    /** A page of collections arrived (null on failure): the first page replaces the list. */
    public void onCollectionsLoaded(List<CollectionItem> items, boolean firstPage) {
        if (items == null) {
            // On failure the shown rows stay as they are and the state is set to 9.
            listView.setLoadMoreState(9);
            return;
        }
        if (firstPage) {
            adapter.setData(items);
        } else {
            adapter.addData(items);
        }
        // A page of 15 keeps load-more on with state 7; a page of 9 turns it off with state 8.
        listView.setCanLoadMore(items.size() >= 15);
        listView.setLoadMoreState(items.size() >= 15 ? 7 : 8);
    }

    /** Loads the collections again from the first page (CollectionEventListener). */
    public void reload() {
        loadCollections();
    }

    /**
     * Gives the listener classes the adapter that this activity holds.
     */
    public static CollectionAdapter getAdapter(ReminderMyCollectionActivity activity) {
        return activity.adapter;
    }
}
