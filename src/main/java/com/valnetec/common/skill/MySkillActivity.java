/*
 * Shows the user's skills of kind "room" in a single list. onCreate sets up the title bar, the
 * list and its adapter, loads the skills from the skill service and registers listeners for
 * skill-list updates and level-ups, which onDestroy unregisters. onResume asks the service to
 * refresh its list each time the screen returns. The title bar's right text opens a help page
 * whose address is built from the static server. launch starts the screen through the plugin proxy
 * activity when called from one, and directly otherwise.
 */
package com.valnetec.common.skill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.List;

import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.NetworkConfig;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator;
import unnamed.SkillAdapter;
import unnamed.SkillCloseListener;
import unnamed.SkillListListener;
import unnamed.SkillRefreshListener;
import unnamed.SkillSelf;
import unnamed.SkillService;
import unnamed.SkillWebClickListener;

public class MySkillActivity extends BaseFinishActivity {

    private CommonTitleBar titleBar;
    private PullToRefreshListView listView;
    private SkillAdapter adapter;

    private List<SkillSelf> skills;
    /**
     * Kept in fields so that onDestroy can unregister the same instances that onCreate registered.
     */
    private EventListener skillUpdateListener = new SkillRefreshListener(this);

    private EventListener levelUpListener = new SkillListListener(this);

    /**
     * Static entry point that reloads the list from outside the class.
     */
    public static void refreshSkills(MySkillActivity activity) {
        activity.loadSkills();
    }

    public static void launch(Context context) {
        // From a plugin host the proxy activity is launched, with the plugin package and this
        // class name as extras; from anywhere else the activity is started directly.
        if (context instanceof DLProxyActivity) {
            Intent intent = new Intent(context, DLProxyActivity.class);
            intent.putExtra("extra.package", ((DLProxyActivity) context).getPluginPackageName());
            intent.putExtra("extra.class", MySkillActivity.class.getName());
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(context, MySkillActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_skill);

        initViews();
        installSlider();
        // installSlider must run first, because loadSkills writes into the adapter it creates.
        loadSkills();
        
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
        // The layout's own title bar and plain list are hidden, leaving the common title bar and
        // the pull-to-refresh list.
        findViewById(R.id.titleBar3).setVisibility(View.GONE);
        findViewById(R.id.listView).setVisibility(View.GONE);
        titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle("我的技能");
        titleBar.setLeftImageClickListener(new SkillCloseListener(this));
        // The help page address is the static server base followed by a fixed path; the click
        // listener receives it together with this activity.
        String SKILL_URI = NetworkConfig.getStaticServer() + "/static/battle/skill.html";
        titleBar.setRightTvText("说明");
        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar
                .setRightTvClickListener(new SkillWebClickListener(this, SKILL_URI));
    }

    private void installSlider() {
        listView = (PullToRefreshListView) findViewById(R.id.skill_list);
        // Pull-to-refresh and load-more are both off, so the list works as a plain list filled by
        // loadSkills.
        listView.setCanLoadMore(false);
        listView.setCanRefresh(false);
        adapter = new SkillAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    private void loadSkills() {
        // Fetched again on every call and handed to the adapter as a whole.
        skills = ServiceLocator.get(SkillService.class).getSkills("room");
        adapter.setData(skills);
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
