/*
 * Shows the current user's replies, 10 per page. onCreate fills the list from 10 cached replies;
 * each onResume requests the newest page with cursor -1, and ReplyLoadCallback replaces the list
 * with it. ReplyLoadMoreListener calls loadMore, which continues from the last row's replyId, and
 * the result is appended. Load-more stays off until a page brings at least 10 replies.
 */
package com.valnetec.coco.team_topic.activity;

import android.os.Bundle;
import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.List;

import unnamed.MyReplyAdapter;
import unnamed.BackClickListener;
import unnamed.ReplyItem;
import unnamed.ReplyLoadCallback;
import unnamed.ReplyLoadMoreCallback;
import unnamed.ReplyLoadMoreListener;
import unnamed.ServiceLocator;
import unnamed.TeamService;

/**
 * 我的回复页面
 */
public class ReminderMyReplyActivity extends BaseFinishActivity {
    private MyReplyAdapter adapter;
    private PullToRefreshListView listView;
    private View emptyView;
    private static final String TAG = ReminderMyReplyActivity.class.getName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_reply_topic);
		super.onCreate(savedInstanceState);
		initViews();
        // Cached replies appear before the fresh first page comes back.
        List<ReplyItem> toplist = ServiceLocator.get(TeamService.class).getCachedMyReplies(10);
        // Created after initViews, so listView is ready for setAdapter.
        adapter = new MyReplyAdapter(this);
        adapter.setData(toplist);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
	}

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refetches the first page, replacing any appended pages.
        loadReplies();
    }

    protected void initViews() {
        CommonTitleBar titlebar = (CommonTitleBar) findViewById(R.id.title_bar);
        titlebar.setMiddleTitle("我的回复");
        titlebar.setLeftImageClickListener(new BackClickListener(this));

        listView = (PullToRefreshListView)findViewById(R.id.lv_my_reply);
        listView.setCanRefresh(false);
        // Off until onRepliesLoaded sees a full page, so loadMore cannot run on cached rows alone.
        listView.setCanLoadMore(false);
        listView.setOnLoadMoreListener(new ReplyLoadMoreListener(this));

        emptyView = findViewById(R.id.ll_empty_view);
        listView.setEmptyView(emptyView);
    }

    private void loadReplies() {
        ServiceLocator.get(TeamService.class).loadMyReplies(-1, 10, new ReplyLoadCallback(this, this));
    }

    public void loadMore() {
        List<ReplyItem> list = adapter.getData();
        if(list == null || list.size() == 0){
            // An empty list gives no replyId to continue from.
            return;
        }

        ReplyItem item = list.get(list.size()-1);
        // The cursor is the last row's replyId; with 305 last, the next 10 replies after 305 are
        // requested.
        int replyId = item.replyId;
        ServiceLocator.get(TeamService.class).
                loadMyReplies(replyId, 10, new ReplyLoadMoreCallback(this, this));
    }


    /** A page of my replies arrived (ReplyLoadCallback: the first page; ReplyLoadMoreCallback: a next one). */
    public void onRepliesLoaded(List<ReplyItem> replies, boolean firstPage) {
        if (replies == null) {
            // Failure leaves the rows unchanged and sets state 9.
            listView.setLoadMoreState(9);
            return;
        }
        if (firstPage) {
            adapter.setData(replies);
        } else {
            adapter.addData(replies);
        }
        // 10 replies keep load-more on with state 7; 4 turn it off with state 8.
        listView.setCanLoadMore(replies.size() >= 10);
        listView.setLoadMoreState(replies.size() >= 10 ? 7 : 8);
    }
}
