/*
 * Shows the topics started by the current user in a list with both pull gestures turned off.
 * onCreate first fills the TopicAdapter from TeamService's cache (count 15). Then loadTopics asks
 * the service for the list from startIndex with the same count, handing over a TopicsCallback that
 * holds this activity. The static accessors and requestTopics expose the private list view,
 * adapter and loader to other classes. A result from another screen can drop one topic from the
 * adapter.
 */
package com.valnetec.coco.team_topic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.List;

import unnamed.BackClickListener;
import unnamed.MyTopicLoadMoreListener;
import unnamed.TopicsCallback;
import unnamed.TopicAdapter;
import unnamed.TeamService;
import unnamed.ServiceLocator;
import unnamed.TopicInfo;

/**
 * 我发起的话题列表
 */
public class ReminderMyTopicActivity extends BaseFinishActivity {

    private PullToRefreshListView listView;
    private TopicAdapter adapter;
    /**
     * Offset sent by every loadTopics call, starting at -1. Nothing in this class changes it, so
     * any other offset has to be set from outside through this public field.
     */
    public int startIndex = -1;

    private View emptyView;

    public static void requestTopics(ReminderMyTopicActivity activity) {
        activity.loadTopics();
    }

    public static PullToRefreshListView getListView(ReminderMyTopicActivity activity) {
        return activity.listView;
    }

    public static TopicAdapter getAdapter(ReminderMyTopicActivity activity) {
        return activity.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_topic);
        super.onCreate(savedInstanceState);

        initViews();
        // Cached topics are put in the adapter before the network request below is sent.
        List<TopicInfo> topicList = ServiceLocator.get(TeamService.class).getCachedMyTopics(15);
        adapter.setData(topicList);
        loadTopics();
    }

    public void openTopic(int teamId, int topicId) {
        TopicDetailActivity.start(this, teamId, topicId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2005 with result code 2 is handled. A topic_id missing from the extras
        // reads as -1 and removes nothing.
        if(requestCode == 2005 && resultCode == 2) {
            Bundle bundle = data.getExtras();
            int topicId = bundle.getInt("topic_id", -1);
            if(topicId != -1) {
                adapter.removeTopic(topicId);
                adapter.refresh();
            }
        }
    }

    protected void initViews() {
        // title bar
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftImageClickListener(new BackClickListener(this));
        titleBar.setMiddleTitle("我的话题");

        listView = (PullToRefreshListView) findViewById(R.id.lv_reminder);
        listView.setCanRefresh(false);
        listView.setCanLoadMore(false);
        listView.setOnLoadMoreListener(new MyTopicLoadMoreListener(this));
        adapter = new TopicAdapter(this, this);
        listView.setAdapter(adapter);
        emptyView = findViewById(R.id.empty_view);
        listView.setEmptyView(emptyView);
    }

    private void loadTopics() {
        ServiceLocator.get(TeamService.class).loadMyTopics(startIndex, 15, new TopicsCallback(this, this));
    }
}
