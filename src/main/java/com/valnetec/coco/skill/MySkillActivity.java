/*
 * Lists the user's own skills. The list first comes from the cache in `SkillLevelConfig`, then
 * `requestSkills` asks for fresh data, and two event listeners registered in `onCreate` refresh
 * the list while the screen is open. `onDestroy` removes both listeners using the same event names
 * and listener instances, so the registrations stay paired.
 */
package com.valnetec.coco.skill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.BaseFinishActivity;
import com.valnetec.coco.ui.CommonTitleBar;
import com.valnetec.coco.ui.PullToRefreshListView;
import unnamed.SkillSelf;

import java.util.List;

import unnamed.BackClickListener;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.SkillAdapter;
import unnamed.ServiceLocator;
import unnamed.SkillLevelConfig;
import unnamed.SkillLevelUpListener;
import unnamed.SkillUpdateListener;

/**
 * 我的技能
 */
public class MySkillActivity extends BaseFinishActivity {

    private CommonTitleBar titleBar;
    private PullToRefreshListView listView;
    private SkillAdapter adapter;
    private List<SkillSelf> skills;

    /**
     * Static entry point to the private reload. It lets helper listeners built with this activity
     * refresh the adapter.
     */
    public static void loadCachedSkills(MySkillActivity activity) {
        activity.loadCachedSkills();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_skill);
        // Views must be bound and the adapter created before `loadCachedSkills`, because that
        // method calls `adapter.setData`.
        initViews();
        initListView();
        // Fills the adapter from the locally cached skills; the request below fetches fresh data.
        loadCachedSkills();

        // Each event name string and listener instance here must match the `removeListener` calls
        // in `onDestroy`. Otherwise the listener stays registered and keeps a reference to this
        // activity.
        EventManager.getInstance().addListener(
                "com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_SELF_LIST_UPDATE", skillUpdateListener);
        EventManager.getInstance().addListener(
                "com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_LEVEL_UP", skillLevelUpListener);

        // 请求所有技能信息
        ServiceLocator.get(SkillLevelConfig.class).requestSkills(null, null);
    }

    @Override
    public void initViews() {

        titleBar = (CommonTitleBar) findViewById(R.id.titleBar3);
        titleBar.setMiddleTitle("我的技能");
        titleBar.setLeftImageClickListener(new BackClickListener(this));
        // The layout's default title bar and `skill_list` view are hidden. `titleBar3` and
        // `listView` are the ones in use.
        findViewById(R.id.common_title_bar).setVisibility(View.GONE);
        findViewById(R.id.skill_list).setVisibility(View.GONE);
    }

    /**
     * Sets up the list and its adapter; pull refresh and load more are turned off because
     * updates come through events.
     */
    private void initListView() {
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        listView.setCanLoadMore(false);
        listView.setCanRefresh(false);
        adapter = new SkillAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * Created as field initializers, so both exist before `onCreate` registers them and stay the
     * same instances until `onDestroy` removes them.
     */
    private EventListener skillUpdateListener = new SkillUpdateListener(this);

    private EventListener skillLevelUpListener = new SkillLevelUpListener(this);

    /**
     * Replaces the held list with whatever `getSelfSkills` returns now. Each call rebinds the
     * adapter to that list.
     */
    private void loadCachedSkills() {
        skills = ServiceLocator.get(SkillLevelConfig.class).getSelfSkills();
        adapter.setData(skills);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MySkillActivity.class));
    }

    @Override
    public void onDestroy() {
        EventManager.getInstance().removeListener(
                "com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_SELF_LIST_UPDATE", skillUpdateListener);
        EventManager.getInstance().removeListener(
                "com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_LEVEL_UP", skillLevelUpListener);
        super.onDestroy();
    }
}
