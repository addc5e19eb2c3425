/*
 * Shows one team's page: its name, whether the user has joined, a pull-to-refresh list of topics
 * with paging, and a badge with the count of unread replies. onCreate first paints whatever
 * TeamService has cached, then refreshAll asks for fresh team info, members and the first topic
 * page, whose callbacks come back through onTeamInfoLoaded and onTopicsLoaded. lastIndex and
 * lastTopicKey form the paging cursor: -1 means the next topic reply replaces the list, any other
 * value means it is appended. Most event listeners live from onCreate to onDestroy, while the
 * reply-to-me listener and RefreshHelper run only between onResume and onPause. The static getters
 * let the helper classes built with this reach private fields.
 */
package com.valnetec.coco.team_topic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.app.ReminderPopupWindowHelper;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.List;


import unnamed.AppLog;
import unnamed.BackClickListener;
import unnamed.ResultCallback3;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.FollowStateListener;
import com.valnetec.core.manager.impl.GameManager;
import unnamed.TeamTopicsLoadMoreListener;
import unnamed.LoginEvent;
import unnamed.TeamLoginStatusListener;
import unnamed.JoinButtonListener;
import unnamed.TeamMemberListCallback;
import unnamed.PostsCallback;
import unnamed.RefreshHelper;
import unnamed.TeamTopicsRefreshListener;
import unnamed.ReplyMeListener;
import unnamed.SettingsClickListener;
import unnamed.DetailHandler;
import unnamed.TeamTopicAdapter;
import unnamed.TeamInfoCallback;
import unnamed.TeamRequestCallback;
import unnamed.TeamService;
import unnamed.ServiceLocator;
import unnamed.TeamUpdateEvent;
import unnamed.TeamUpdateListener;
import unnamed.TopicAddedListener;
import unnamed.TopicDeleteListener;
import unnamed.TopicEvent;
import unnamed.TopicListCallback;
import unnamed.TopicTopListener;
import unnamed.TopicUntopListener;
import unnamed.TopicUpdatedListener;
import unnamed.TopicInfo;
import unnamed.TeamInfo2;

public class TeamDetailActivity extends BaseFinishActivity implements View.OnClickListener {
    private static final String logTag = TeamDetailActivity.class.getSimpleName();

    private TeamTopicAdapter topicAdapter;
    private int teamId;
    private PullToRefreshListView listView;
    private Button joinButton;
    private CommonTitleBar titleBar;
    private ImageView menuIcon;
    private View joinedPanel;
    private ImageView replyIcon;
    private TextView unreadBadge;
    /**
     * -1 means no page has been loaded yet; onTopicsLoaded uses it to choose between replacing and
     * appending.
     */
    private int lastIndex = -1;
    /**
     * Key of the last topic shown, sent with lastIndex when asking for the next page.
     */
    private String lastTopicKey;
    private View loadMoreView;
    private EventListener<TeamUpdateEvent> teamUpdateListener = new TeamUpdateListener(this);
    private EventListener<TopicEvent> topicAddedListener = new TopicAddedListener(this);
    private EventListener<TopicEvent> topicUpdatedListener = new TopicUpdatedListener(this);
    private EventListener<TopicEvent> topicTopListener = new TopicTopListener(this);
    private EventListener<TopicEvent> topicUntopListener = new TopicUntopListener(this);
    private EventListener<TopicEvent> topicDeleteListener = new TopicDeleteListener(this);
    /**
     * Registered only while the screen is resumed, unlike the topic and team listeners.
     */
    private EventListener replyMeListener = new ReplyMeListener(this);
    private RefreshHelper refreshHelper;
    private View footerLayout;
    private ResultCallback3 teamRequestCallback;
    private Handler handler;

    /**
     * Both listeners below are registered and removed together with the topic listeners.
     */
    EventListener<LoginEvent> loginStatusListener = new TeamLoginStatusListener(this);

    EventListener followStateListener = new FollowStateListener(this);

    /**
     * The helpers get this before onCreate runs, so none of them may touch views at construction
     * time.
     */
    public TeamDetailActivity() {
        refreshHelper = new RefreshHelper(this, null);
        handler = new DetailHandler(this);
        teamRequestCallback = new TeamRequestCallback(this, this);
    }

    public static void start(final Context context, final int teamId) {
        Intent intent = new Intent(context, TeamDetailActivity.class);
        intent.putExtra("team_id", teamId);
        // NEW_TASK lets callers start the screen from a non-activity context; CLEAR_TOP removes
        // activities above an existing instance in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void refreshAll() {
        // Resetting the cursor makes the coming topic reply replace the list; the cached info is
        // shown first so the title appears before the network answers.
        lastIndex = -1;
        showTeamInfo(ServiceLocator.get(TeamService.class).getCachedTeamInfo(teamId));
        loadTeamInfo();
        loadMemberList();
        loadTopicList();
    }

    private void loadTeamInfo() {
        ServiceLocator.get(TeamService.class).requestTeamInfo(teamId,
                new TeamInfoCallback(this, this));
    }

    private void loadTopicList() {
        // Asks for pages of 10; onTopicsLoaded compares the reply size with this same 10.
        ServiceLocator.get(TeamService.class).requestTopicList(teamId, lastIndex, lastTopicKey,
                10, new TopicListCallback(this, this));
    }

    private void loadMemberList() {
        ServiceLocator.get(TeamService.class).requestMemberList(teamId,
                new TeamMemberListCallback(this, this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		Bundle extras = this.getIntent().getExtras();
        // start always sets team_id; a missing key would give 0, Bundle.getInt's default.
        teamId = extras.getInt("team_id");
        setContentView(R.layout.activity_team_detail);
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftImageClickListener(new BackClickListener(this));

        View rightView = LayoutInflater.from(this).inflate(R.layout.template_title_bar_right_item, null);
        replyIcon = (ImageView) rightView.findViewById(R.id.iv_reminder);
        replyIcon.setOnClickListener(this);
        unreadBadge = (TextView) rightView.findViewById(R.id.content);
        // The right-hand view holds the reminder icon and the unread badge that refreshUnreadCount
        // fills.
        titleBar.setRightView(rightView, true);
        footerLayout = LayoutInflater.from(this).inflate(R.layout.div_footer, null);
        loadMoreView = footerLayout.findViewById(R.id.footer_layout);
        listView = (PullToRefreshListView) findViewById(R.id.team_listview);
        // The footer is added before setAdapter, which older ListView versions require.
        listView.addFooterView(footerLayout);
        listView.setOnRefreshListener(new TeamTopicsRefreshListener(this));
        listView.setOnLoadMoreListener(new TeamTopicsLoadMoreListener(this));
        joinedPanel = findViewById(R.id.team_son_god_bar);
        joinButton = (Button) findViewById(R.id.team_join_btn);
        menuIcon = (ImageView) findViewById(R.id.team_menu_btn);
        joinButton.setOnClickListener(new JoinButtonListener(this));
        menuIcon.setOnClickListener(new SettingsClickListener(this));
        topicAdapter = new TeamTopicAdapter(this, this);
        listView.setAdapter(topicAdapter);

		// The cached detail is read by position: element 0 is team info, element 1 a topic list
		// passed to showTopics, element 2 a list given to the adapter as cached topics whose last
		// entry seeds the cursor.
		Object[] cached = ServiceLocator.get(TeamService.class).getCachedTeamDetail(teamId);
        Object cachedTeam = cached[0];

        if (cachedTeam != null) {
            showTeamInfo((TeamInfo2) cached[0]);
        }

        if (cached[1] != null) {
            showTopics((List) cached[1]);
        }

        if (cached[2] != null) {
            List cachedTopics = (List) cached[2];
            topicAdapter.setCachedTopics(cachedTopics);
            topicAdapter.notifyDataSetChanged();
            if (cachedTopics.size() > 0) {
                TopicInfo lastTopic = (TopicInfo) cachedTopics.get(cachedTopics.size() - 1);
                lastIndex = lastTopic.getIndex();
                lastTopicKey = lastTopic.getKey();
            }
        }

        // refreshAll then sets lastIndex back to -1, so the first network page replaces what the
        // cache put on screen.
        refreshAll();
        registerListeners();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the team id below comes from it; the
        // registered listeners stay as they are.
        setIntent(intent);

		Bundle extras = this.getIntent().getExtras();
        teamId = extras.getInt("team_id");
        refreshAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is recomputed on every resume, so replies that arrived while the screen was
        // hidden show up.
        replyIcon.setOnClickListener(this);
        refreshUnreadCount();
        // Must use the same event name and listener instance as the unregister call in onPause, or
        // the listener stays attached.
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_NEW_REPLY_ME", replyMeListener);
        refreshHelper.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_NEW_REPLY_ME", replyMeListener);
        refreshHelper.stop();
    }

    public void loadPosts() {
        ServiceLocator.get(TeamService.class).requestPosts(teamId, 0,
                new PostsCallback(this, this));
    }

    /**
     * Joined state: the load-more footer and join button are hidden, the joined panel and menu
     * icon shown.
     */
    private void showJoinedState() {
        TeamInfo2 teamInfo = ServiceLocator.get(TeamService.class).getCachedTeamInfo(teamId);
        topicAdapter.setTeamInfo(teamInfo);
        topicAdapter.notifyDataSetChanged();
        loadMoreView.setVisibility(View.GONE);
        joinedPanel.setVisibility(View.VISIBLE);
        menuIcon.setVisibility(View.VISIBLE);
        joinButton.setVisibility(View.GONE);
    }

    /**
     * Mirror of showJoinedState: the footer and join button are shown, the joined panel and menu
     * hidden.
     */
    private void showNotJoinedState() {
        TeamInfo2 teamInfo = ServiceLocator.get(TeamService.class).getCachedTeamInfo(teamId);
        topicAdapter.setTeamInfo(teamInfo);
        topicAdapter.notifyDataSetChanged();
        loadMoreView.setVisibility(View.VISIBLE);
        joinButton.setVisibility(View.VISIBLE);
        joinedPanel.setVisibility(View.GONE);
        menuIcon.setVisibility(View.GONE);
    }

    private void showTeamInfo(TeamInfo2 teamInfo) {
        if (teamInfo != null) {
            titleBar.setMiddleTitle(teamInfo.getName());
            topicAdapter.setTeamInfo(teamInfo);
            topicAdapter.notifyDataSetChanged();
            if (teamInfo.getType() == 1) {
                joinButton.setVisibility(View.GONE);
                joinButton.setVisibility(View.GONE);
            }

            if (teamInfo.isJoined()) {
                showJoinedState();
            } else {
                showNotJoinedState();
            }
        }
    }

    private void showTopics(List<TopicInfo> topicList) {
        topicAdapter.setTopics(topicList);
        TeamInfo2 teamInfo = ServiceLocator.get(TeamService.class).getCachedTeamInfo(teamId);
        // The load-more footer is shown only when the list has topics and the team info is missing
        // or says not joined; for example 5 topics and not joined shows it, an empty list hides
        // it.
        if (topicList.size() != 0
                && (teamInfo == null || !teamInfo.isJoined())) {
            AppLog.info(logTag, "set footer enabled === true");
            loadMoreView.setVisibility(View.VISIBLE);
        } else {
            AppLog.info(logTag, "set footer enabled === false");
            loadMoreView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_reminder:
                // The badge is hidden as soon as the icon is tapped, before the popup opens.
                unreadBadge.setVisibility(View.GONE);
                new ReminderPopupWindowHelper().show(this);
                break;
        }
    }

    @Override
    public void onDestroy() {
        unregisterListeners();
        // Drops pending messages with what value 1 so DetailHandler does not act on this screen
        // after it is destroyed.
        handler.removeMessages(1);
        super.onDestroy();
    }

    /**
     * Each name and instance here must match its unregister call below, or EventManager keeps a
     * reference to this destroyed screen.
     */
    private void registerListeners() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_TOPIC_ADDED", topicAddedListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_TOPIC_UPDATED", topicUpdatedListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_TEAM_UPDATE", teamUpdateListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_TOPIC_TOP", topicTopListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_TOPIC_UNTOP", topicUntopListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_TOPIC_DELETE", topicDeleteListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED",
                loginStatusListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_TEAM_FOLLOW_STATE",
                followStateListener);
    }

    private void unregisterListeners() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_TOPIC_ADDED", topicAddedListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_TOPIC_UPDATED", topicUpdatedListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_TEAM_UPDATE", teamUpdateListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_TOPIC_TOP", topicTopListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_TOPIC_UNTOP", topicUntopListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_TOPIC_DELETE", topicDeleteListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED",
                loginStatusListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_TEAM_FOLLOW_STATE",
                followStateListener);
    }

    private void refreshUnreadCount() {
        int count = ServiceLocator.get(TeamService.class).getUnreadReplyCount();
        // Counts from 1 to 99 are shown as is, anything above as "99+" (150 shows "99+"), and zero
        // or less hides the badge.
        if (count > 0) {
            if (count <= 99) {
                unreadBadge.setText(String.format("%d", new Object[] {Integer.valueOf(count)}));
            } else {
                unreadBadge.setText(String.format("99+", new Object[0]));
            }

            unreadBadge.setVisibility(View.VISIBLE);
        } else {
            unreadBadge.setVisibility(View.GONE);
        }
    }

    private String getOwnerName() {
        TeamInfo2 teamInfo = ServiceLocator.get(TeamService.class).getCachedTeamInfo(teamId);
        // Returns the first owner name, or null when there is no cached info, no owner list, or
        // get(0) throws, for example on an empty list.
        if (teamInfo != null && teamInfo.getOwnerNames() != null) {
            try {
                String ownerName = (String) teamInfo.getOwnerNames().get(0);
                return ownerName;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private String getGameName(String gameIdStr) {
        String result = null;
        // Empty ids and "talk_type" give null without a lookup; a non-numeric id throws
        // NumberFormatException, and any exception from the lookup is logged and yields null.
        if (!TextUtils.isEmpty(gameIdStr) && !"talk_type".equals(gameIdStr)) {
            try {
                result = ServiceLocator.get(GameManager.class).getGameInfo(
                        Integer.valueOf(gameIdStr).intValue()).getmName();
            } catch (Exception e) {
                AppLog.error(logTag, "number format exception: gameIdStr=%s", gameIdStr);
            }
        }

        return result;
    }

    /** The team's info arrived (TeamInfoCallback, team events). */
    public void onTeamInfoLoaded(TeamInfo2 teamInfo) {
        // Replies for another team id are dropped, so a late answer for a team left through
        // onNewIntent does not overwrite the current page.
        if (teamInfo != null && teamInfo.getTeamId() == teamId) {
            showTeamInfo(teamInfo);
        }
    }

    /**
     * A page of topics arrived (TopicListCallback); null ends the loading state. The first page
     * replaces the list, later ones are added, and the last topic becomes the paging cursor.
     */
    public void onTopicsLoaded(List<TopicInfo> topics) {
        listView.setRefreshState(5);
        if (topics == null) {
            listView.setStatus(9);
            return;
        }
        // The choice uses the cursor as it was before this page: after refreshAll lastIndex is -1
        // and the page replaces the list; if its last topic has index 42, the next load-more sends
        // 42 and the reply is appended.
        if (lastIndex == -1) {
            showTopics(topics);
        } else {
            topicAdapter.addTopics(topics);
        }
        // An empty page leaves the cursor where it was, so another load-more asks for the same
        // position.
        if (topics.size() > 0) {
            TopicInfo lastTopic = topics.get(topics.size() - 1);
            lastIndex = lastTopic.getIndex();
            lastTopicKey = lastTopic.getKey();
        }
        // A page shorter than the 10 requested sets status 8, a full page status 7; for example 7
        // topics gives 8.
        listView.setStatus(topics.size() < 10 ? 8 : 7);
        topicAdapter.notifyDataSetChanged();
    }

    /** Reloads the info, the members and the topics from the first page. */
    public void reloadAll() {
        refreshAll();
    }

    /** Loads the next page of topics. */
    public void loadMoreTopics() {
        loadTopicList();
    }

    /** Shows the count of unread replies to me again. */
    public void updateUnreadCount() {
        refreshUnreadCount();
    }

    /**
     * Static accessors let outside helper classes built with this read the private fields.
     */
    public static int getTeamId(TeamDetailActivity activity) {
        return activity.teamId;
    }

    public static TeamTopicAdapter getTopicAdapter(TeamDetailActivity activity) {
        return activity.topicAdapter;
    }

    public static Handler getHandler(TeamDetailActivity activity) {
        return activity.handler;
    }

    public static ResultCallback3 getTeamRequestCallback(TeamDetailActivity activity) {
        return activity.teamRequestCallback;
    }
}
