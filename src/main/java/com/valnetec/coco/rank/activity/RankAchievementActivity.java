/*
 * Shows a user's ranking achievements in an ExpandableListView titled "上榜成就". onCreate reads an
 * optional "uid" extra (-1 when absent) and builds the title bar, the list and an adapter over
 * childrenByGroup. It then sends two UserManager requests and five FeedApi requests, each with a
 * callback that receives this activity. Those callbacks and the event listener reach private state
 * through the static accessors at the bottom. A listener for the vest-key update event is
 * registered at the end of onCreate and removed in onDestroy, before the base teardown.
 */
package com.valnetec.coco.rank.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.HashMap;
import java.util.List;

import unnamed.ActivityCallback;
import unnamed.BackClickListener7;
import unnamed.BullCallback;
import unnamed.CharmCallback;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.FeedApi;
import unnamed.GroupClickBlocker2;
import unnamed.IntimacyCallback;
import unnamed.RankExpandableAdapter;
import unnamed.RankRefreshListener;
import unnamed.RichCallback;
import unnamed.ServiceLocator2;
import unnamed.UserManager;
import unnamed.VestCallback;
import unnamed.VolPoolCallback;

public class RankAchievementActivity extends BaseFinishActivity {
    private CommonTitleBar titleBar;
    public RankExpandableAdapter adapter;
    /**
     * One map instance, created in installSlider, is shared with the adapter and exposed through
     * getChildrenByGroup.
     */
    private HashMap<String, List<Object>> childrenByGroup;
    ExpandableListView listView;
    private String selectedKey;
    private List<String> groupNames;
    /**
     * -1 means no uid was passed; launch() leaves it that way, and launchForUid() supplies a real
     * value.
     */
    private int userId = -1;

    public static void launch(Context context) {
        Intent intent = new Intent(context, RankAchievementActivity.class);
        context.startActivity(intent);
    }

    public static void launchForUid(Context context, int uid) {
        Intent intent = new Intent(context, RankAchievementActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The uid is read before any view or request is set up, so every load method sees the
        // final value.
        userId = getIntent().getIntExtra("uid", -1);
        setContentView(R.layout.empty_activity_rank_content);
        initViews();
        // installSlider creates listView, the map and the adapter before loadData sends any
        // request whose callback holds this activity.
        installSlider();
        loadData();
        // Registration comes last in onCreate, after the loads have been requested.
        registerVestKeyListener();
    }

    @Override
    protected void initViews() {
        titleBar = (CommonTitleBar) findViewById(R.id.titleBar17);
        titleBar.setMiddleTitle("上榜成就");
        titleBar.setLeftImageClickListener(new BackClickListener7(this));
    }

    private void installSlider() {
        listView = (ExpandableListView) findViewById(R.id.expandableListView);
        childrenByGroup = new HashMap();
        adapter = new RankExpandableAdapter(this, childrenByGroup);
        listView.setAdapter(adapter);
        GroupClickBlocker2 groupClickListener = new GroupClickBlocker2(this);
        listView.setOnGroupClickListener(groupClickListener);
        // 隐藏系统的空间
        listView.setGroupIndicator(null);
    }

    private void loadData() {
        // 上榜成就
        ServiceLocator2.get(UserManager.class).fetchActivities(new ActivityCallback(this, this));
        // 财富
        loadUserRank();
        // 魅力
        loadWeekRank();
        loadMonthRank();
        // 全款亲密
        loadGlobalIntimacyRank();

        loadTotalRank();
        ServiceLocator2.get(UserManager.class).fetchVestKeys(new VestCallback(this, this));
    }

    private void loadTotalRank() {
        // userId is passed as is here, including -1 when no uid was given.
        ServiceLocator2.get(FeedApi.class).fetchFeedPosts(userId, new BullCallback(this, this));
    }

    private void loadGlobalIntimacyRank() {
        ServiceLocator2.get(FeedApi.class).fetchFeedByType("global_intimacy", userId, new IntimacyCallback(this, this));
    }

    private void loadUserRank() {
        ServiceLocator2.get(FeedApi.class).fetchFeedByType("", userId, new RichCallback(this, this));
    }

    private void loadWeekRank() {
        // Only this request and loadMonthRank map -1 to 0; the FeedApi calls for posts and feed
        // types pass -1 unchanged. For example, launch() without a uid sends 0 to fetchFeedItems
        // but -1 to fetchFeedByType.
        int bbbUserId = (userId  == -1 ? 0 : userId);
        ServiceLocator2.get(FeedApi.class).fetchFeedItems(bbbUserId, new CharmCallback(this, this));
    }

    private void loadMonthRank() {
        int bbbUserId = (userId  == -1 ? 0 : userId);
        ServiceLocator2.get(FeedApi.class).fetchFeedCount(bbbUserId, new VolPoolCallback(this, this));
    }


    /**
     * Expands every group the current adapter reports, reading the count on each pass. Code
     * outside this class reaches it through the static expandAllGroups(o).
     */
    private void expandAllGroups() {
        for(int i = 0; i < this.listView.getExpandableListAdapter().getGroupCount(); i++) {
            this.listView.expandGroup(i);
        }
    }

    @Override
    public void onDestroy() {
        // The listener is removed before the base teardown, so the event manager stops holding a
        // listener tied to a finishing activity.
        unregisterVestKeyListener();
        super.onDestroy();
    }

    private void registerVestKeyListener() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_VEST_KEY_UPDATE", vestKeyListener);
    }

    private void unregisterVestKeyListener() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_VEST_KEY_UPDATE", vestKeyListener);
    }

    /**
     * A field initializer runs during construction, so the listener already exists when onCreate
     * registers it.
     */
    private EventListener vestKeyListener = new RankRefreshListener(this);

    // Accessors for the screen's helpers (unnamed package).
    public static void expandAllGroups(RankAchievementActivity o) { o.expandAllGroups(); }
    public static HashMap<String, List<Object>> getChildrenByGroup(RankAchievementActivity o) { return o.childrenByGroup; }
    public static List<String> getGroupNames(RankAchievementActivity o) { return o.groupNames; }
    public static String getSelectedKey(RankAchievementActivity o) { return o.selectedKey; }
    /**
     * Both setters return the value they stored, which lets a caller assign and use it in one
     * expression.
     */
    public static List<String> setGroupNames(RankAchievementActivity o, List<String> v) { o.groupNames = v; return v; }
    public static String setSelectedKey(RankAchievementActivity o, String v) { o.selectedKey = v; return v; }
    /** launch(context) under the name the coco me page uses. */
    public static void start(Context context) { launch(context); }
}
