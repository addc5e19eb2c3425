/*
 * Shows the current user's medal showcase as a grid inside a pull-to-refresh layout. onCreate
 * builds the title bar and grid, starts the medal-list and showcase queries, and registers a
 * level-update event listener that onDestroy removes. Query results, grid clicks, pull gestures
 * and the event are handled by separate listener and callback objects that each hold this
 * activity. Those objects reach back into it through the static accessors at the end of the class.
 * start() launches the screen either directly or through the plugin proxy activity.
 */
package com.valnetec.common.me.welfare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PtrFrameLayout;

import unnamed.UserManager;
import unnamed.AppLog;
import unnamed.DataLoadListener;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.HonorBookClickListener;
import unnamed.ShowcaseLevelListener;
import unnamed.LoadingDialogHelper;
import unnamed.MedalCallback;
import unnamed.UserMedalInfo;
import unnamed.MedalListCallback;
import unnamed.MedalShowcaseAdapter;
import unnamed.MedalUpdatesCallback;
import unnamed.NavigatorModule;
import unnamed.PullRefreshHandler;
import unnamed.PullRefreshHeaderView;
import unnamed.ServiceLocator;
import unnamed.ShowcaseInfoCallback;
import unnamed.ShowcaseItemClickListener;
import unnamed.ShowcaseLoadListener;
import unnamed.ShowcaseRefreshHandler;
import unnamed.DifferenceHandler;

public class MedalShowcaseActivity extends BaseFinishActivity {

    private PtrFrameLayout pullLayout;
    private GridView gridView;
    private MedalShowcaseAdapter adapter;

    /**
     * -1 until a listener records a selection through setSelectedIndex.
     */
    private int selectedIndex = -1;

    /**
     * Registered in onCreate and unregistered in onDestroy under the same event key, so the event
     * source does not keep a listener for a destroyed activity.
     */
    private EventListener levelListener = new ShowcaseLevelListener(this);

    private PullRefreshHandler refreshHandler = new ShowcaseRefreshHandler(this);

    private AdapterView.OnItemClickListener itemClickListener = new ShowcaseItemClickListener(this);

    private DataLoadListener loadListener = new ShowcaseLoadListener(this);

    public static void start(Context context) {
        // Inside a plugin host, the proxy activity is started with extras naming the plugin
        // package and this class; otherwise this activity is started directly.
        if (context instanceof DLProxyActivity) {
            Intent intent = new Intent(context, DLProxyActivity.class);
            intent.putExtra("extra.package", ((DLProxyActivity) context).getPluginPackageName());
            intent.putExtra("extra.class", MedalShowcaseActivity.class.getName());
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, MedalShowcaseActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal_showcase_layout);
        initTitleBar();
        // initPullLayout already starts the medal-list query, so it is sent before the showcase
        // query in loadMedalData.
        initPullLayout();
        loadMedalData();
        registerEvents();
    }

    @Override
    public void onDestroy() {
        unregisterEvents();
        super.onDestroy();
    }

    private void initTitleBar() {
        enableBackButton(true);

        getTitleBar().setMiddleTitle("展柜");
        getTitleBar().setRightTvText("荣誉簿");
        getTitleBar().setRightTvVisible(View.VISIBLE);
        getTitleBar().setRightTvClickListener(new HonorBookClickListener(this));
    }

    private void initPullLayout() {
        pullLayout = (PtrFrameLayout) findViewById(R.id.pull_grid_layout);
        // header style
        View headerView = DifferenceHandler.getHandler(NavigatorModule.class).createHeaderView(getActivityContext(),
                MedalShowcaseActivity.class, PullRefreshHeaderView.class);
        pullLayout.setHeaderView(headerView);
        if (headerView instanceof PullRefreshHeaderView) {
            pullLayout.addUIHandler((PullRefreshHeaderView) headerView);
        }
        pullLayout.setPtrHandler(refreshHandler);

        gridView = (GridView) pullLayout.findViewById(R.id.pull_grid_view);
        gridView.setOnItemClickListener(itemClickListener);
        adapter = new MedalShowcaseAdapter(MedalShowcaseActivity.this, getActivityContext());
        gridView.setAdapter(adapter);
        // The first load passes no layout, which makes loadData show the loading dialog.
        loadData(null);
    }

    private void registerEvents() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", levelListener);
    }

    private void unregisterEvents() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", levelListener);
    }

    private void loadMedalData() {
        ServiceLocator.get(UserManager.class)
                .queryShowcase(new ShowcaseInfoCallback(this, getActivityContext()));
    }

    private void loadData(final PtrFrameLayout layout) {
        // A null layout marks a load not started by a pull. Only that kind of load shows the modal
        // dialog; a pull already shows its own header.
        if (layout == null) {
            LoadingDialogHelper.showLoading(getActivityContext());
        }
        ServiceLocator.get(UserManager.class).queryMedals(false,
                new MedalListCallback(this, getActivityContext(), layout));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.log("MedalShowcaseActivity", "onActivityResult,resultCode = " + resultCode
                + ",requestCode = " + requestCode + ",data = " + data);
        // Only request code 100 with RESULT_OK is handled; any other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // 检查是否需要刷新勋章装备数据
            boolean isNeedRefresh = true;
            // If there is no result data or no "isNeedRefresh" extra, the screen refreshes by
            // default.
            if (data != null) {
                isNeedRefresh = data.getBooleanExtra("isNeedRefresh", true);
            }
            if (isNeedRefresh) {
                // Triggers the pull layout's own refresh, which goes through refreshHandler
                // instead of calling loadData directly.
                pullLayout.autoRefresh();
            }
        }
    }

    private void showMedalDetail(UserMedalInfo medal) {
        // Negative ids, such as -1, are skipped, so no query or loading dialog starts for them.
        if (medal == null || medal.getId() <= -1) {
            return;
        }
        LoadingDialogHelper.showLoading(getActivityContext());
        // The callback receives the tapped medal together with the queried result.
        ServiceLocator.get(UserManager.class).queryMedal(medal.getId(),
                new MedalCallback(this, getActivityContext(), medal));
    }

    private void refreshData() {
        LoadingDialogHelper.showLoading(getActivityContext());
        ServiceLocator.get(UserManager.class).queryMedalUpdates(
                new MedalUpdatesCallback(this, getActivityContext()));
    }

    // Accessors used by the listener and callback classes.

    public static MedalShowcaseAdapter getAdapter(MedalShowcaseActivity activity) {
        return activity.adapter;
    }

    /**
     * Passing null shows the loading dialog; passing the pull layout does not.
     */
    public static void loadDataOf(MedalShowcaseActivity activity, PtrFrameLayout layout) {
        activity.loadData(layout);
    }

    public static void showMedalDetailOf(MedalShowcaseActivity activity, UserMedalInfo medal) {
        activity.showMedalDetail(medal);
    }

    public static void refreshDataOf(MedalShowcaseActivity activity) {
        activity.refreshData();
    }

    public static void setSelectedIndex(MedalShowcaseActivity activity, int index) {
        // The index is stored as given, with no range check.
        activity.selectedIndex = index;
    }
}
