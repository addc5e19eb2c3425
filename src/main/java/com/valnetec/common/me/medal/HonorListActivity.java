/*
 * Shows a user's honor screen: the avatar, name and medal score passed in the launching intent,
 * above a pull-to-refresh grid of medals. onCreate reads the uid, head_url and show_name extras
 * and builds the title bar and views. It then registers a listener for the medal-complete event,
 * attaches the adapter, and asks UserManager both to fetch the user's medals and to refresh them.
 * Results come back through callback objects that receive this activity. The static accessors
 * expose the score, grid, adapter and loading steps to code outside the instance. The event
 * listener is added in onCreate and removed in onDestroy.
 */
package com.valnetec.common.me.medal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PtrFrameLayout;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.DifferenceHandler;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.HonorGridItemClickListener;
import unnamed.HonorHelpClickListener;
import unnamed.HonorMedalAdapter;
import unnamed.HonorMedalEventListener;
import unnamed.HonorMedalListCallback;
import unnamed.HonorPtrHandler;
import unnamed.HonorRefreshCallback;
import unnamed.ImageLoadHelper;
import unnamed.NavigatorModule;
import unnamed.PullRefreshHeaderView;
import unnamed.ServiceLocator2;
import unnamed.SortTask;
import unnamed.ToastDialogUtil;
import unnamed.UserManager;
import unnamed.UserMedalInfo;

/**
 * 荣誉列表界面
 */
public class HonorListActivity extends BaseFinishActivity {

    // 控件
    private ImageView userIconView;
    private TextView userNameView;
    private TextView medalScoreView;
    private GridView gridView;

    // 数据
    private int medalScore = 0;
    private HonorMedalAdapter adapter;

    // 属性
    private int uid;
    private String headUrl;
    private String showName;

    // 监听器
    private EventListener<SortTask<UserMedalInfo>> medalEventListener = new HonorMedalEventListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new HonorGridItemClickListener(this);

    /**
     * Stores the score and returns it, so a caller can assign and use the value in one expression;
     * the text view changes only when updateScoreText runs afterwards.
     */
    public static int setMedalScore(HonorListActivity activity, int score) {
        activity.medalScore = score;
        return score;
    }

    public static GridView getGridView(HonorListActivity activity) {
        return activity.gridView;
    }

    /**
     * Runs the same load as onCreate does, but with a non-null layout, so no loading dialog is
     * shown and the layout is handed to the refresh callback.
     */
    public static void refreshHonors(HonorListActivity activity, PtrFrameLayout ptrFrameLayout) {
        activity.loadHonors(ptrFrameLayout);
    }

    public static void triggerFetchMedalList(HonorListActivity activity) {
        activity.fetchMedalList();
    }

    public static int getMedalScore(HonorListActivity activity) {
        return activity.medalScore;
    }

    public static void triggerUpdateScoreText(HonorListActivity activity) {
        activity.updateScoreText();
    }

    public static HonorMedalAdapter getMedalAdapter(HonorListActivity activity) {
        return activity.adapter;
    }

    /**
     * When the context is a DLProxyActivity, the intent targets the proxy and names the plugin
     * package and this class in extra.package and extra.class; any other context starts this
     * activity directly. Both paths carry the same three extras that onCreate reads.
     */
    public static void startHonorList(Context activity, int uid, String headUrl, String showName) {
        if (activity instanceof DLProxyActivity) {
            Intent intent = new Intent(activity, DLProxyActivity.class);
            intent.putExtra("extra.package", ((DLProxyActivity) activity).getPluginPackageName());
            intent.putExtra("extra.class", HonorListActivity.class.getName());
            intent.putExtra("uid", uid);
            intent.putExtra("head_url", headUrl);
            intent.putExtra("show_name", showName);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, HonorListActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("head_url", headUrl);
            intent.putExtra("show_name", showName);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing uid extra yields -1, and that value is still passed to both UserManager
        // requests.
        uid = getIntent().getIntExtra("uid", -1);
        headUrl = getIntent().getStringExtra("head_url");
        showName = getIntent().getStringExtra("show_name");
        setContentView(R.layout.activity_honor_list_layout);

        // Order matters: initViews must run before initAdapter, because the adapter is set on
        // gridView, which initViews looks up. The medal listener is registered before either
        // request is sent.
        installSlider();                // 初始化标题栏
        initViews();                    // 绑定控件和事件
        registerMedalEvent();           // 注册勋章监听
        initAdapter();                  // 初始化适配器
        fetchMedalList();               // 获取荣誉列表
        loadHonors(null);               // 加载荣誉详情
    }

    @Override
    public void onDestroy() {
        // Uses the same event name and the same listener instance that registerMedalEvent
        // registered.
        unregisterMedalEvent();
        super.onDestroy();
    }

    /* === UI构建相关 === */

    // 初始化标题栏
    private void installSlider() {
        // 标题设置
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        enableBackButton(true);
        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvText("说明");
        titleBar.setRightTvClickListener(new HonorHelpClickListener(this));
    }

    // 绑定控件和事件
    protected void initViews() {
        this.userIconView = (ImageView) findViewById(R.id.honor_user_icon);
        this.userNameView = (TextView) findViewById(R.id.honor_user_name);
        this.medalScoreView = (TextView) findViewById(R.id.honor_medal_score_total);

        PtrFrameLayout ptrFrameLayout = (PtrFrameLayout)findViewById(R.id.pull_grid_layout);

        // The header view comes from the NavigatorModule handler. It is added as a UI handler only
        // when it is a PullRefreshHeaderView; any other header type is set but gets no
        // addUIHandler registration.
        NavigatorModule nm = DifferenceHandler.getHandler(NavigatorModule.class);
        View headerView = nm.createHeaderView(getActivity(), HonorListActivity.class, PullRefreshHeaderView.class);
        ptrFrameLayout.setHeaderView(headerView);
        if (headerView instanceof PullRefreshHeaderView) {
            ptrFrameLayout.addUIHandler((PullRefreshHeaderView)headerView);
        }

        // The grid is looked up inside the pull layout rather than in the whole window.
        this.gridView = (GridView) ptrFrameLayout.findViewById(R.id.pull_grid_view);
        this.gridView.setOnItemClickListener(itemClickListener);
        // 刷新事件
        ptrFrameLayout.setPtrHandler(new HonorPtrHandler(this));

        // 显示基本数据
        medalScoreView.setText(String.valueOf(medalScore));
        // The score text set just before shows the initial 0 until updateScoreText runs; the
        // avatar uses head_unkonw_r as its placeholder.
        ImageLoadHelper.displayThumbnail(headUrl, userIconView, R.drawable.head_unkonw_r);
        userNameView.setText(showName);
    }

    /* === 事件监听相关 === */

    // 注册勋章监听
    private void registerMedalEvent() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_ON_MEDAL_COMPLETE", medalEventListener);
    }

	// 反注册勋章监听
    private void unregisterMedalEvent() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ON_MEDAL_COMPLETE", medalEventListener);
    }

    /* === 数据加载相关 === */

    // 初始化适配器
    private void initAdapter() {
        adapter = new HonorMedalAdapter(this, getActivity());
        gridView.setAdapter(adapter);
    }

    // 获取荣誉列表
    private void fetchMedalList() {
        ServiceLocator2.getService(UserManager.class)
                .fetchUserMedals(uid, new HonorMedalListCallback(this, this));
    }

    // 更新积分文本框
    private void updateScoreText() {
        medalScoreView.setText(String.valueOf(medalScore));
    }

    // 加载勋章数据
    private void loadHonors(final PtrFrameLayout ptrFrameLayout) {
        // A null layout, as onCreate passes, shows the loading dialog; a non-null one from
        // refreshHonors does not.
        if (ptrFrameLayout == null) {
            ToastDialogUtil.showLoading((Context) getActivity());
        }
        ServiceLocator2.getService(UserManager.class)
                .refreshUserMedals(uid, new HonorRefreshCallback(this, getActivity(), ptrFrameLayout));
    }
}
