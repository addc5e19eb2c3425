/*
 * Lists the replies other users made to the current user and lets the whole list be cleared.
 * onCreate must run initTitleBar before loadReplies, because loadReplies uses the list view and
 * the right-hand title text that initTitleBar looks up. The event listener is registered last.
 * loadReplies shows cached replies, then requests the first page of 10 and the reply count from
 * TeamService. loadMore continues from the last reply in the adapter, and a clear-all event
 * reaches ReplyEventListener until onDestroy removes it.
 */
package com.valnetec.coco.team_topic.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.List;

import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.AppLog;
import unnamed.ReplyAdapter;
import unnamed.ReplyCountCallback;
import unnamed.ReplyMeRefreshListener;
import unnamed.ReplyLoadMoreListener;
import unnamed.TitleClickListener;
import unnamed.PageCallback;
import unnamed.ReplyEventListener;
import unnamed.TeamService;
import unnamed.ServiceLocator;
import unnamed.ReplyInfo;

/**
 * 回复我的列表
 */
public class ReminderReplyMeActivity extends BaseFinishActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = ReminderReplyMeActivity.class.getName();
    private PullToRefreshListView listView;
    /**
     * One instance serves both the back image and the clear text in the title bar (see
     * initTitleBar).
     */
    private View.OnClickListener titleClickListener = new TitleClickListener(this);
    private EventListener replyEventListener = new ReplyEventListener(this);

    private ReplyAdapter adapter;

    private TextView rightIcon;

    private View emptyView;

    /**
     * 加载被回复消息列表
     */
    private void loadReplies() {
        List<ReplyInfo> replies = ServiceLocator.get(TeamService.class).getCachedReplies();
        // A new ReplyAdapter is created and set on the list on each call, so the previous adapter
        // and its data are dropped.
        adapter = new ReplyAdapter(this);
        adapter.setData(replies);
        // The clear text is enabled only when the cache gave at least one reply.
        if (adapter.getCount() == 0) {
            rightIcon.setEnabled(false);
        } else {
            rightIcon.setEnabled(true);
        }
        listView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        listView.setCanRefresh(true);
        listView.setCanLoadMore(false);
        // -1 is the start value for the first page; loadMore passes a timestamp taken from the
        // data instead.
        loadPage(-1);

        ServiceLocator.get(TeamService.class).loadReplyCount(new ReplyCountCallback(this));

    }

    public void loadPage(int startTimestamp) {
        // Asks for up to 10 replies from startTimestamp, and passes the same value into
        // PageCallback so the callback gets the start value it is answering.
        ServiceLocator.get(TeamService.class).loadRepliesToMe(startTimestamp, 10, new PageCallback(this, this, startTimestamp));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reply_me);
        super.onCreate(savedInstanceState);
        initTitleBar();
        loadReplies();
        registerEventListener();
    }

    @Override
    public void onDestroy() {
        ServiceLocator.release(this);
        unregisterEventListener();
        super.onDestroy();
    }

    private void registerEventListener() {
        EventManager.getInstance().addListener("com.valnetec.core.manager.event.TYPE_REMINDER_CLEAR_ALL_REPLY_ME", replyEventListener);
    }

    private void unregisterEventListener() {
        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.TYPE_REMINDER_CLEAR_ALL_REPLY_ME", replyEventListener);
    }

    private void initTitleBar() {

        // title bar
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftImageClickListener(titleClickListener);
        titleBar.setMiddleTitle("回复我的");
        rightIcon = titleBar.getRightTvText();
        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvText("清空");
        titleBar.setRightTvClickListener(titleClickListener);
        listView = (PullToRefreshListView) findViewById(R.id.lv_reply_me);
        listView.setOnRefreshListener(new ReplyMeRefreshListener(this));
        listView.setOnLoadMoreListener(new ReplyLoadMoreListener(this));

        listView.setOnItemClickListener(this);
        emptyView = findViewById(R.id.empty_view);
        listView.setEmptyView(emptyView);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppLog.debug(TAG, "onItemClick: %d", position);
        ReplyInfo item = (ReplyInfo) parent.getAdapter().getItem(position);
        int teamId = item.teamId;
        TopicDetailActivity.start((Context) this, teamId, item.topicId);
    }

    public static String getTag() {
        return TAG;
    }

    public static ReplyAdapter getAdapter(ReminderReplyMeActivity activity) {
        return activity.adapter;
    }

    public static PullToRefreshListView getListView(ReminderReplyMeActivity activity) {
        return activity.listView;
    }

    public static TextView getRightIcon(ReminderReplyMeActivity activity) {
        return activity.rightIcon;
    }


    /** Asks for the replies older than the last one shown (ReplyLoadMoreListener). */
    public void loadMore() {
        // Does nothing when the adapter holds no replies, since there is no last item to page
        // from.
        List<ReplyInfo> list = adapter.getData();
        if (list.isEmpty()) {
            return;
        }
        // The last reply's createTime, divided by 1000 and cast to int, becomes the start value.
        // For example, 1,500,000,000,123 becomes 1,500,000,000.
        loadPage((int) (list.get(list.size() - 1).createTime / 1000));
    }
}
