/*
 * Shows the user's browsing history, 20 entries per page. Each onResume requests the newest page
 * with cursor -1, which replaces the list; HistoryLoadMoreListener calls loadMore, which asks for
 * entries after the last row's id and appends them. The clear-all listener is registered in
 * onCreate and removed in onDestroy, so it stays active while the activity is paused. One
 * HistoryClickListener serves both the back icon and the "清空" text.
 */
package com.valnetec.coco.team_topic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.List;

import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.HistoryAdapter;
import unnamed.HistoryClearAllListener;
import unnamed.HistoryClickListener;
import unnamed.HistoryItem;
import unnamed.HistoryLoadCallback;
import unnamed.HistoryLoadMoreCallback;
import unnamed.HistoryLoadMoreListener;
import unnamed.ServiceLocator;
import unnamed.TeamService;

/**
 * 浏览历史页面
 */
public class ReminderMyHistoryActivity extends BaseFinishActivity {
    private HistoryAdapter adapter;
    private View emptyView;
    private PullToRefreshListView listView;
    private ImageView clearButton;

    /**
     * The same listener serves two title bar targets, so it has to tell the clicked views apart.
     */
    private View.OnClickListener clickListener = new HistoryClickListener(this);
    /**
     * Held in a field so onDestroy unregisters the same instance that onCreate registered.
     */
    private EventListener clearAllListener = new HistoryClearAllListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_history_topic);
        super.onCreate(savedInstanceState);
        initViews();
        // Registered once for the activity's lifetime rather than per resume, unlike the
        // collection screen.
        registerClearAllListener();
    }

    @Override
    public void onDestroy() {
        // Passes this activity to ServiceLocator.release, then removes the listener before
        // super.onDestroy.
        ServiceLocator.release(this);
        unregisterClearAllListener();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the newest page, so returning to the screen replaces any appended
        // pages.
        loadHistory();
    }

    protected void initViews() {
        CommonTitleBar titlebar = (CommonTitleBar) findViewById(R.id.title_bar);
        titlebar.setLeftImageClickListener(clickListener);
        titlebar.setMiddleTitle("浏览历史");
        clearButton= (ImageView) titlebar.findViewById(R.id.btn_clear);

        titlebar.setRightTvVisible(View.VISIBLE);
        titlebar.setRightTvText("清空");
        titlebar.setRightTvClickListener(clickListener);

        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_lv);
        listView.setCanRefresh(false);
        // Off until onHistoryLoaded sees a full page of 20.
        listView.setCanLoadMore(false);
        listView.setOnLoadMoreListener(new HistoryLoadMoreListener(this));

        adapter = new HistoryAdapter(this, this);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        emptyView = findViewById(R.id.ll_empty_view);
        listView.setEmptyView(emptyView);
    }

    private void loadHistory() {
        // Cursor -1 asks for the newest entries; HistoryLoadCallback reports them as the first
        // page.
        ServiceLocator.get(TeamService.class).loadHistory(-1, 20, new HistoryLoadCallback(this, this));
    }

    private void fetchOlderHistory(){
        List<HistoryItem> list = adapter.getData();
        // With no rows there is no id to continue from, so nothing is requested.
        if(list == null || list.size() == 0)
            return;

        // The cursor is the last row's id; if it is 77, the next request asks for 20 entries after
        // 77.
        int historyId = list.get(list.size()-1).getId();
        ServiceLocator.get(TeamService.class).loadHistory(historyId,20, new HistoryLoadMoreCallback(this,this));
    }

    private void registerClearAllListener() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_REMINDER_CLEAR_ALL_MY_HISTORY", clearAllListener);
    }

    private void unregisterClearAllListener() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_REMINDER_CLEAR_ALL_MY_HISTORY", clearAllListener);
    }

    /** Loads the entries older than the last one shown (HistoryLoadMoreListener). */
    public void loadMore() {
        fetchOlderHistory();
    }

    /** A page of history arrived (null on failure): the first page replaces the list. */
    public void onHistoryLoaded(List<HistoryItem> items, boolean firstPage) {
        if (items == null) {
            // Failure keeps the shown rows and sets state 9.
            listView.setLoadMoreState(9);
            return;
        }
        if (firstPage) {
            adapter.setData(items);
        } else {
            adapter.addData(items);
        }
        // 20 entries keep load-more on with state 7; 5 turn it off with state 8.
        listView.setCanLoadMore(items.size() >= 20);
        listView.setLoadMoreState(items.size() >= 20 ? 7 : 8);
    }

    /** Empties the list (HistoryClearAllListener). */
    public void clearAll() {
        // Only empties the local list; no service call is made here.
        adapter.setData(null);
    }
}
