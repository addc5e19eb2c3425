/*
 * Lists the friends the current user has invited, fetched page by page from UserManager at 20 per
 * page into a pull-to-refresh list. Refresh and load-more listeners, created with this activity,
 * sit alongside static helpers that read and change page and trigger loadInvitedFriends. Each
 * onResume starts a refresh, so the list is reloaded whenever the screen returns to the front.
 */
package com.valnetec.coco.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.FinishActivityClickListener;
import unnamed.InvitedFriendAdapter;
import unnamed.InvitedFriendListCallback;
import unnamed.InvitedFriendRefreshListener;
import unnamed.InvitedFriendReloadListener;
import unnamed.UserManager;
import unnamed.ServiceLocator2;

public class InvitedFriendListActivity extends BaseFinishActivity {

    private PullToRefreshListView listView;
    
    private InvitedFriendAdapter adapter;
    
    /**
     * 1-based page number sent by loadInvitedFriends; changed only through setPage and nextPage.
     */
    private int page = 1;
    
    /**
     * Returns the value it set, so a caller can assign and use it in one expression.
     */
    public static int setPage(InvitedFriendListActivity activity, int page) {
        activity.page = page;
        return page;
    }
    
    public static void loadPage(InvitedFriendListActivity activity) {
        activity.loadInvitedFriends();
    }
    
    public static int getPage(InvitedFriendListActivity activity) {
        return activity.page;
    }
    
    public static InvitedFriendAdapter getAdapter(InvitedFriendListActivity activity) {
        return activity.adapter;
    }
    
    public static PullToRefreshListView getListView(InvitedFriendListActivity activity) {
        return activity.listView;
    }
    
    // Returns the current page and advances to the next one
    public static int nextPage(InvitedFriendListActivity activity) {
        // Example: with page at 3 this returns 3 and leaves page at 4.
        return activity.page++;
    }
    
    public static void start(Context context) {
        context.startActivity(new Intent(context, InvitedFriendListActivity.class));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903104);
        
        installSlider();
    }
    
    /**
     * Must run before onResume, which calls startRefresh on listView; the static getters return
     * null until then.
     */
    private void installSlider() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.bar_title);
        titleBar.setMiddleTitle("江湖伙伴");
        titleBar.setLeftImageClickListener(new FinishActivityClickListener(this));
        
        listView = (PullToRefreshListView) findViewById(R.id.list);
        adapter = new InvitedFriendAdapter(this);
        listView.setCanRefresh(true);
        listView.setCanLoadMore(true);
        listView.setOnRefreshListener(new InvitedFriendReloadListener(this));
        listView.setOnLoadMoreListener(new InvitedFriendRefreshListener(this));
        listView.setAdapter(adapter);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        listView.startRefresh();
    }
    
    private void loadInvitedFriends() {
        // Requests 20 items for the current page; the callback receives this activity in both of
        // its first two arguments.
        ServiceLocator2.getManager(UserManager.class).getInvitedFriends(page, 20, new InvitedFriendListCallback(this, this));
    }
}
