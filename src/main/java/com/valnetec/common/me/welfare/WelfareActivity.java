/*
 * Shows a grid of welfare entries, each with a count badge, and keeps those counts current.
 * onCreate builds four grid items, sets the task count from UserManager and registers five event
 * subscriptions. It then starts requests for the account refresh, task progress, level rewards,
 * chest state and sign status, each of which hands this activity to its callback. Callbacks and
 * event listeners report back through the static accessors. These route into update methods that
 * write a count to the adapter, keyed by a drawable id, and then redraw. The subscriptions last
 * from onCreate until onDestroy.
 */
package com.valnetec.common.me.welfare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;

import java.util.ArrayList;

import unnamed.AccountInfo;
import unnamed.ChestCallback;
import unnamed.CounterApi;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.LevelRewardCallback;
import unnamed.LevelRewardEventListener;
import unnamed.Logger2;
import unnamed.PlatformUtils;
import unnamed.ServiceLocator2;
import unnamed.SignRewardEventListener;
import unnamed.SignStatusCallback;
import unnamed.WelfareTaskEventListener;
import unnamed.TaskProgressCallback;
import unnamed.TreasureBoxEventListener;
import unnamed.UserManager;
import unnamed.WelfareAdapter;
import unnamed.WelfareItem;
import unnamed.WelfareItemClickListener;
import unnamed.WolfGameModel;

public class WelfareActivity extends BaseFinishActivity {

    private GridView gridView;

    private WelfareAdapter welfareAdapter;

    private String pageTitle;

    /**
     * All listener fields are built together with the activity, so registerEvents and
     * unregisterEvents pass the same instances.
     */
    private AdapterView.OnItemClickListener itemClickListener = new WelfareItemClickListener(this);

    private EventListener treasureBoxListener = new TreasureBoxEventListener(this);
    private EventListener taskListener = new WelfareTaskEventListener(this);
    private EventListener levelRewardListener = new LevelRewardEventListener(this);
    private EventListener signRewardListener = new SignRewardEventListener(this);

    public static void launch(Context context) {
        if (context instanceof DLProxyActivity) {
            Intent intent = new Intent(context, DLProxyActivity.class);
            intent.putExtra("extra.package", ((DLProxyActivity) context).getPluginPackageName());
            intent.putExtra("extra.class", WelfareActivity.class.getName());
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(context, WelfareActivity.class));
        }
    }

    @Override
    protected boolean isSliderEnabled() {
        // On the SDK platform, sliding is always off; elsewhere the base class decides.
        if (PlatformUtils.isSdkPlatform()) {
            return false;
        }
        return super.isSliderEnabled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare);
        enableBackButton(true);
        gridView = (GridView) findViewById(R.id.welfare_grid_view);
        gridView.setOnItemClickListener(itemClickListener);

        // initAdapter must come before refreshTaskTips, which writes into welfareAdapter. Events
        // are registered before any request is started.
        initAdapter();
        refreshTaskTips();
        registerEvents();

        ServiceLocator2.getService(UserManager.class).refreshAccount();
        loadTaskProgress();
        loadLevelRewardState();
        loadChestState();
        installSlider();
    }

    private void installSlider() {
        ServiceLocator2.getService(WolfGameModel.class).fetchSignStatus(new SignStatusCallback(this, this));
    }

    private void initAdapter() {
        // There are four entries, and each is addressed later by its drawable id in setItemCount
        // calls.
        ArrayList<WelfareItem> items = new ArrayList<WelfareItem>(4);
        items.add(new WelfareItem("签到奖励", R.drawable.icon2_sign));
        items.add(new WelfareItem("等级奖励", R.drawable.icon2_level));
        items.add(new WelfareItem("幸运抽奖", R.drawable.icon2_lottery));
        items.add(new WelfareItem("开箱夺宝", R.drawable.icon2_chest));

        welfareAdapter = new WelfareAdapter(this, items);
        gridView.setAdapter(welfareAdapter);
    }

    @Override
    public void onDestroy() {
        // This pairs with registerEvents in onCreate and runs before the base teardown.
        unregisterEvents();
        super.onDestroy();
    }

    private void registerEvents() {
        // taskListener is registered under two event names: the task-completion count and the
        // level update.
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_COMPLETE_COUNT_UPDATE", taskListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", taskListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_LEVEL_REWARD_COUNT_UPDATE", levelRewardListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_SIGN_REWARD_COUNT_UPDATE", signRewardListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_DAILY_TREASURE_BOX_GET_EVENT", treasureBoxListener);
    }

    private void unregisterEvents() {
        // This must mirror registerEvents name by name, with the same listener instances.
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_COMPLETE_COUNT_UPDATE", taskListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", taskListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_LEVEL_REWARD_COUNT_UPDATE", levelRewardListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_SIGN_REWARD_COUNT_UPDATE", signRewardListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_DAILY_TREASURE_BOX_GET_EVENT", treasureBoxListener);
    }

    private void refreshTaskTips() {
        int completedTaskCount = ServiceLocator2.getService(UserManager.class).getCompletedTaskCount();
        Logger2.log(tag, "showTaskTips() , completedTaskCount = " + completedTaskCount);
        // The completed-task count goes to the badge keyed by icon2_task, and the grid then
        // redraws.
        welfareAdapter.setItemCount(R.drawable.icon2_task, completedTaskCount);
        welfareAdapter.notifyDataSetChanged();
    }

    private void loadTaskProgress() {
        ServiceLocator2.getService(CounterApi.class).fetchCounterHistory(getCurrentLevel(), new TaskProgressCallback(this, this));
    }

    private void loadLevelRewardState() {
        ServiceLocator2.getService(CounterApi.class).fetchCounterCounts(new LevelRewardCallback(this, this));
    }

    private void updateLevelCount(int count) {
        // The badge is capped at 59, so 75 shows as 59. Negative counts pass through unchanged,
        // unlike the sign and chest counts.
        int currentCount = Math.min(count, 59);
        welfareAdapter.setItemCount(R.drawable.icon2_level, currentCount);
        welfareAdapter.notifyDataSetChanged();
    }

    private void loadChestState() {
        ServiceLocator2.getService(CounterApi.class).fetchCounterMap(new ChestCallback(this, this));
    }

    private void updateSignCount(int count) {
        // Negative counts become 0, so -2 shows as 0 while 4 stays 4.
        int currentCount = count < 0 ? 0 : count;
        welfareAdapter.setItemCount(R.drawable.icon2_sign, currentCount);
        welfareAdapter.notifyDataSetChanged();
    }

    private void updateChestCount(int count) {
        // As with the sign count, negatives are clamped to 0 before being written to the chest
        // badge.
        int currentCount = count < 0 ? 0 : count;
        welfareAdapter.setItemCount(R.drawable.icon2_chest, currentCount);
        welfareAdapter.notifyDataSetChanged();
    }


    private int getCurrentLevel() {
        AccountInfo accountInfo = ServiceLocator2.getService(UserManager.class).getAccountInfo();
        // Returns -1 when UserManager has no account info. loadTaskProgress passes the result to
        // fetchCounterHistory unchanged.
        return accountInfo != null ? accountInfo.getUid() : -1;
    }

    // Accessors used by the listener and callback classes.

    public static void refreshTaskTipsOf(WelfareActivity activity) {
        activity.refreshTaskTips();
    }

    public static void updateLevelCountOf(WelfareActivity activity, int count) {
        activity.updateLevelCount(count);
    }

    public static void updateSignCountOf(WelfareActivity activity, int count) {
        activity.updateSignCount(count);
    }

    public static void updateChestCountOf(WelfareActivity activity, int count) {
        activity.updateChestCount(count);
    }

    public static WelfareAdapter getWelfareAdapter(WelfareActivity activity) {
        return activity.welfareAdapter;
    }
}
