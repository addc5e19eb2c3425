/*
 * Shows the boss skills of the current user in an expandable list with two groups, normal skills
 * and special skills, both expanded. onCreate sets up the title bar and the list with its adapter,
 * loads both groups from the skill service, and registers listeners for skill-list updates and
 * level-ups, which onDestroy unregisters. onResume asks the skill service to refresh its list each
 * time the screen comes back. launch starts the screen either through the plugin proxy activity or
 * directly.
 */
package com.valnetec.common.skill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BossSkillCloseListener;
import unnamed.BossSkillGroupClickListener;
import unnamed.BossSkillListListener;
import unnamed.BossSkillRefreshListener;
import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator;
import unnamed.SkillGroupAdapter;
import unnamed.SkillSelf;
import unnamed.SkillService;

public class MyBossSkillActivity extends BaseFinishActivity {

    private CommonTitleBar titleBar;
    private ExpandableListView skillList;
    private SkillGroupAdapter adapter;

    /**
     * Group 1 of the list.
     */
    private List<SkillSelf> specialSkills;// 数据
    /**
     * Group 0 of the list.
     */
    private List<SkillSelf> normalSkills;// 数据

    private List<String> groupTitles;
    /**
     * Keyed by group position: 0 maps to normalSkills and 1 to specialSkills, in the same order as
     * groupTitles.
     */
    private Map<Integer, List<SkillSelf>> skillsByGroup;

    private EventListener skillUpdateListener = new BossSkillRefreshListener(this);

    private EventListener levelUpListener = new BossSkillListListener(this);

    /**
     * Static entry point that reloads both skill groups from outside the class.
     */
    public static void refreshSkills(MyBossSkillActivity activity) {
        activity.loadSkills();
    }

    public static void launch(Context context) {
        // Inside a plugin the proxy activity is started, with the plugin package and this class
        // name as extras; anywhere else the activity is started directly.
        if (context instanceof DLProxyActivity) {
            Intent intent = new Intent(context, DLProxyActivity.class);
            intent.putExtra("extra.package", ((DLProxyActivity) context).getPluginPackageName());
            intent.putExtra("extra.class", MyBossSkillActivity.class.getName());
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(context, MyBossSkillActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_boss_skill);

        initViews();
        installSlider();
        // Must run after installSlider, which creates the adapter that loadSkills fills.
        loadSkills();

        // Each listener instance is kept in a field so that onDestroy can unregister that exact
        // object.
        EventManager.getInstance().register(
                "com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_SELF_LIST_UPDATE", skillUpdateListener);
        EventManager.getInstance()
                .register("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_LEVEL_UP", levelUpListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 刷新技能数据
        ServiceLocator.get(SkillService.class).refreshSkillList((List) null, (ResultCallback3) null);
    };

    @Override
    protected void initViews() {
        titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle("技能详情");
        titleBar.setLeftImageClickListener(new BossSkillCloseListener(this));
    }

    private void installSlider() {
        skillList = (ExpandableListView) findViewById(R.id.boss_skill_expand_list);
        // Passing null removes the list's default expand indicator.
        skillList.setGroupIndicator(null);
        skillList.setOnGroupClickListener(new BossSkillGroupClickListener(this));
        adapter = new SkillGroupAdapter(getActivity());
        skillList.setAdapter(adapter);
    }

    private void loadSkills() {
        // Every call builds fresh titles, lists and map, so a reload replaces the adapter's data
        // completely.
        groupTitles = new ArrayList<String>();
        groupTitles.add("普通技能");
        groupTitles.add("特殊技能");

        // The second argument selects the group: 0 for normal skills, 1 for special skills.
        normalSkills = ServiceLocator.get(SkillService.class).getSkills("boss", 0);
        specialSkills = ServiceLocator.get(SkillService.class).getSkills("boss", 1);
        skillsByGroup = new HashMap<Integer, List<SkillSelf>>();
        skillsByGroup.put(0, normalSkills);
        skillsByGroup.put(1, specialSkills);

        adapter.setData(groupTitles, skillsByGroup);
        // Both groups are expanded after each load, so the user sees every skill without tapping.
        skillList.expandGroup(0);
        skillList.expandGroup(1);
    }

    @Override
    public void onDestroy() {
        EventManager.getInstance().unregister(
                "com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_SELF_LIST_UPDATE", skillUpdateListener);
        EventManager.getInstance().unregister(
                "com.valnetec.core.manager.event.BattleEvent.TYPE_ON_SKILL_LEVEL_UP", levelUpListener);
        super.onDestroy();
    }

    @Override
    public boolean canSwipeBack() {
        // The swipe-back gesture is turned off for this screen.
        return false;
    }
}
