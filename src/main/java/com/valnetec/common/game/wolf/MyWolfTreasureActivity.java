/*
 * Shows the user's treasure list in a pull-to-refresh list inside an activity that can be launched
 * directly or through the dynamic-load proxy. onCreate inflates the layout and calls initViews,
 * which sets up the title bar, the empty-state image, the list with its adapter, refresh callback
 * and item-click handler, and then starts the first refresh. requestTreasureList goes through
 * installSlider to ask the WolfGameModel from ServiceLocator2 for the list, with a
 * TreasureListCallback receiving the result. The callback objects reach the adapter, empty view,
 * list and refreshing flag through the static accessors at the end.
 */
package com.valnetec.common.game.wolf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.CommonApplication;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.CloseClickListener4;
import unnamed.CompatUtil;
import unnamed.ActivityRefreshCallback;
import unnamed.MyWolfTreasureAdapter;
import unnamed.ServiceLocator2;
import unnamed.TreasureItemClickListener;
import unnamed.TreasureListCallback;
import unnamed.WolfGameModel;

public class MyWolfTreasureActivity extends BaseFinishActivity {
    private CommonTitleBar titleBar;
    private PullToRefreshListView treasureList;
    private MyWolfTreasureAdapter adapter;
    private boolean refreshing = false;
    private ImageView emptyView;

    /**
     * 启动界面
     *
     * @param context 上下文环境
     */
    public static void start(Context context) {
        // Inside a plugin the context is the dynamic-load proxy, so the intent targets
        // DLProxyActivity again and passes the plugin package and this class name in the
        // extra.package and extra.class extras for the proxy to load. Any other context starts
        // this activity directly.
        if (context instanceof DLProxyActivity) {
            Intent intent = new Intent(context,DLProxyActivity.class);
            intent.putExtra("extra.package", ((DLProxyActivity) context).getPluginPackageName());
            intent.putExtra("extra.class",MyWolfTreasureActivity.class.getName());
            context.startActivity(intent);
        }else
            context.startActivity(new Intent(context, MyWolfTreasureActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_wolf_treasure_layout);
        initViews();
    }

    @Override
    public boolean canSwipeBack() {
        // Returning false turns off swipe-back on this screen.
        return false;
    }

    protected void initViews() {
        titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle("我的特权");
        titleBar.setLeftImageClickListener(new CloseClickListener4(this));
        emptyView = (ImageView) findViewById(R.id.empty_view);
        treasureList = (PullToRefreshListView) findViewById(R.id.my_treasure_list);
        // Only pull-to-refresh is used: loading more is off, and rows are split by a 1 px divider
        // drawn from the new_c12 colour resource.
        treasureList.setCanLoadMore(false);
        treasureList.setDivider(CompatUtil.getDrawable(CommonApplication.getAppContext(), R.color.new_c12));
        treasureList.setDividerHeight(1);
        treasureList.setFooterDividersEnabled(false);
        treasureList.setOnRefreshListener(new ActivityRefreshCallback(this));
        adapter = new MyWolfTreasureAdapter(getHostActivity());
        treasureList.setAdapter(adapter);
        // The first refresh is started only after the adapter and the refresh listener are
        // attached.
        treasureList.startRefresh();
        treasureList.setOnItemClickListener(new TreasureItemClickListener(this));
    }

    private void installSlider() {
        // Nothing is returned here; the result goes to the TreasureListCallback, which receives
        // this activity as both of its arguments.
        ServiceLocator2.get(WolfGameModel.class).requestTreasureList(new TreasureListCallback(this, this));
    }

    // Accessors for the helper classes.
    public static MyWolfTreasureAdapter getAdapter(MyWolfTreasureActivity owner) {
        return owner.adapter;
    }

    public static ImageView getEmptyView(MyWolfTreasureActivity owner) {
        return owner.emptyView;
    }

    public static PullToRefreshListView getTreasureList(MyWolfTreasureActivity owner) {
        return owner.treasureList;
    }

    /**
     * This class never writes the refreshing flag itself; only callers of setRefreshing change it.
     */
    public static boolean isRefreshing(MyWolfTreasureActivity owner) {
        return owner.refreshing;
    }

    public static void setRefreshing(MyWolfTreasureActivity owner, boolean refreshing) {
        owner.refreshing = refreshing;
    }

    /**
     * Public entry that lets the callback objects reload the list through installSlider.
     */
    public static void requestTreasureList(MyWolfTreasureActivity owner) {
        owner.installSlider();
    }
}
