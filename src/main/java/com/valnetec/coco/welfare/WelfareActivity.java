/*
 * Shows a four-cell welfare grid whose badge counts come from three sources. The completed task
 * count is read from TaskService, while the sign and level states are requested from
 * WelfareService with callbacks. onCreate builds the adapter before anything writes a count, then
 * registers event listeners by event name and asks the services for fresh state. onDestroy
 * unregisters the same four name and listener pairs. Listeners and callbacks receive this activity
 * and reach its updates through the static methods, which pass through to the private ones and so
 * apply the same clamping.
 */
package com.valnetec.coco.welfare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.WelfareTipsListener;
import unnamed.AppLog;
import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.WelfareGridClickListener;
import unnamed.WelfareLevelRewardListener;
import unnamed.WelfareLevelStateCallback;
import unnamed.ServiceLocator2;
import unnamed.WelfareSignRewardListener;
import unnamed.WelfareSignStateCallback;
import unnamed.AccountInfo;
import unnamed.TaskService;
import unnamed.WelfareAdapter;
import unnamed.WelfareItem;
import unnamed.WelfareService;

public class WelfareActivity extends BaseFinishActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, WelfareActivity.class));
    }

    private GridView gridView;
    private WelfareAdapter adapter;

    /**
     * Each listener is built when the activity is constructed and holds this activity. The same
     * instances are used to register and to unregister, so they must not be replaced in between.
     */
    private AdapterView.OnItemClickListener itemClickListener = new WelfareGridClickListener(this);
    /**
     * One listener instance serves both account events.
     */
    private EventListener accountListener = new WelfareTipsListener(this);
    private EventListener levelRewardListener = new WelfareLevelRewardListener(this);
    private EventListener signRewardListener = new WelfareSignRewardListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare);
        enableBackButton(true);
        gridView = (GridView) findViewById(R.id.welfare_grid);
        gridView.setOnItemClickListener(itemClickListener);
        // Must come before refreshTaskTips, which writes into the adapter that this creates.
        setupItems();
        refreshTaskTips();
        registerListeners();
        // Comes after registerListeners, so any count event this refresh raises already has a
        // listener in place.
        ServiceLocator2.get(TaskService.class).refreshTaskState();
        loadSignState();
        loadWelfareState();
    }

    private void setupItems() {
        // Badges are matched by drawable id in setItemCount, so each item needs a distinct icon.
        final List<WelfareItem> items = new ArrayList<WelfareItem>(4);
        items.add(new WelfareItem("签到奖励", R.drawable.ic_welfare_sign));
        items.add(new WelfareItem("任务奖励", R.drawable.ic_welfare_task));
        items.add(new WelfareItem("等级奖励", R.drawable.ic_welfare_level));
        items.add(new WelfareItem("幸运抽奖", R.drawable.ic_welfare_lucky));
        adapter = new WelfareAdapter(this, items);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        unregisterListeners();
        super.onDestroy();
    }

    private void registerListeners() {
        // Event names are plain strings. unregisterListeners must use exactly the same strings, or
        // the listeners stay registered after the activity is gone.
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_COMPLETE_COUNT_UPDATE", accountListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", accountListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_LEVEL_REWARD_COUNT_UPDATE", levelRewardListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_SIGN_REWARD_COUNT_UPDATE", signRewardListener);
    }

    private void unregisterListeners() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_COMPLETE_COUNT_UPDATE", accountListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", accountListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_LEVEL_REWARD_COUNT_UPDATE", levelRewardListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_SIGN_REWARD_COUNT_UPDATE", signRewardListener);
    }

    private void refreshTaskTips() {
        final int completedTaskCount = ServiceLocator2.get(TaskService.class).getCompletedTaskCount();
        AppLog.log("WelfareActivity","showTaskTips() , completedTaskCount = " + completedTaskCount);
        // The task badge is found by its drawable id, the same one passed to its item in
        // setupItems.
        adapter.setItemCount(R.drawable.ic_welfare_task, completedTaskCount);
        adapter.notifyDataSetChanged();
    }

    private void loadSignState() {
        // The level is -1 when TaskService returns no level information.
        ServiceLocator2.get(WelfareService.class).requestSignState(getUserLevel(), new WelfareSignStateCallback(this, this));
    }

    private int getUserLevel() {
        final AccountInfo level = ServiceLocator2.get(TaskService.class).getTaskLevel();
        final int userLevel = level != null ? level.getLevel() : -1;
        return userLevel;
    }

    private void updateLevelCount(int count) {
        // Caps the level badge at 59: 30 stays 30 and 75 becomes 59. A negative value passes
        // through unchanged.
        final int correctedLevel = Math.min(count, 59);
        adapter.setItemCount(R.drawable.ic_welfare_level, correctedLevel);
        adapter.notifyDataSetChanged();
    }

    private void loadWelfareState() {
        ServiceLocator2.get(WelfareService.class).requestLevelState(new WelfareLevelStateCallback(this, this));
    }

    private void updateSignCount(int count) {
        // Negatives become 0, so -3 shows 0 and 4 shows 4. Unlike the level badge, there is no
        // upper cap.
        final int correctedCount = count < 0 ? 0 : count;
        adapter.setItemCount(R.drawable.ic_welfare_sign, correctedCount);
        adapter.notifyDataSetChanged();
    }

    // Accessors for the screen's helpers (unnamed package).

    public static WelfareAdapter getAdapter(WelfareActivity activity) {
        // Gives the listeners and callbacks the same adapter instance that the grid is displaying.
        return activity.adapter;
    }

    public static void refreshTaskTipsOf(WelfareActivity activity) {
        activity.refreshTaskTips();
    }

    public static void updateLevelCountOf(WelfareActivity activity, int count) {
        activity.updateLevelCount(count);
    }

    public static void updateSignCountOf(WelfareActivity activity, int count) {
        activity.updateSignCount(count);
    }
}
