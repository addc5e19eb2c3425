/*
 * Lists voice rooms in a pull-to-refresh list, fetched from MainApi in pages of pageSize. The KIND
 * extra picks the endpoint, and TITLE_KEY titles the page and, for kind 1, names the request. The
 * refresh and load-more callbacks hold this activity and reach its state through the static
 * accessors. A new intent to a running instance rereads the extras and reloads.
 */
package com.valnetec.coco.voice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BackClickListener10;
import unnamed.FilterInitListener;
import unnamed.FilterReloadListener;
import unnamed.MainApi;
import unnamed.RefilterClickListener;
import unnamed.ResultCallback3;
import unnamed.RoomItemClickListener6;
import unnamed.RoomJoinHelper2;
import unnamed.RoomListAdapter3;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.VTFilterLoadMoreCallback;
import unnamed.VTFilterRefreshCallback;
import unnamed.VoiceRoomInfo;

public class VTFilterResultActivity extends BaseFinishActivity {
    private CommonTitleBar titleBar;
    private int kind;
    private String title;
    /**
     * Holds the request parameters between calls. loadFirstPage clears them to null, and
     * setFilterParams replaces them.
     */
    private Map filterParams;
    private PullToRefreshListView listView;
    private TextView emptyView;
    private List<VoiceRoomInfo> teams;
    private RoomListAdapter3 adapter;
    private final int pageSize = 10;

    /**
     * dataCallback serves loadFirstPage. Both callbacks are built with this activity when the
     * instance is created.
     */
    private ResultCallback3<Map> dataCallback = new VTFilterRefreshCallback(this, this);
    private ResultCallback3<Map> loadMoreCallback = new VTFilterLoadMoreCallback(this, this);

    public static void start(BaseActivity context, String pageTitle, int pageKind) {
        Intent intent = new Intent(context, VTFilterResultActivity.class);
        intent.putExtra("KIND", pageKind);
        intent.putExtra("TITLE_KEY", pageTitle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing true skips loading here because the list and adapter do not exist yet.
        // loadFirstPage runs at the end of onCreate instead.
        handleIntent(getIntent(), true);
        setContentView(R.layout.activity_filter_result);
        // Creates the teams list and the adapter, which initListView needs before it can attach
        // the adapter.
        installSlider();
        initViews();
        initListView();
        loadFirstPage();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passing false reloads the first page for the new extras. The title is then reapplied,
        // since initViews ran only once.
        handleIntent(intent, false);
        titleBar.setMiddleTitle(title);
    }

    private void handleIntent(Intent intent, boolean firstTime) {
        if (intent != null) {
            // A missing KIND gives -1, and requestData sends no request for any kind other than 0
            // or 1.
            kind = intent.getIntExtra("KIND", -1);
            title = intent.getStringExtra("TITLE_KEY");
        }
        if (!firstTime) {
            loadFirstPage();
        }
    }

    private void installSlider() {
        teams = new ArrayList<VoiceRoomInfo>();
        adapter = new RoomListAdapter3(this, "FROM_APP");
        adapter.setItems(teams);
    }

    @Override
    protected void initViews() {
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setMiddleTitle(R.string.filter_result_title);
        titleBar.setLeftImageClickListener(new BackClickListener10(this));

        titleBar.setMiddleTitleSize(14.0F);
        // The fixed filter-result title set above is replaced at once by the passed title.
        titleBar.setMiddleTitle(title);

        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvText(R.string.refilter);
        titleBar.setRightTvColor(this.getResources().getColor(R.color.main_theme_blue));
        titleBar.setRightTvClickListener(new RefilterClickListener(this));
    }

    private void initListView() {
        emptyView = (TextView) findViewById(R.id.empty);
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RoomItemClickListener6(this));
        listView.setOnRefreshListener(new FilterInitListener(this));
        listView.setOnLoadMoreListener(new FilterReloadListener(this));
    }

    private void loadFirstPage() {
        ToastDialogUtil.showLoadingWithText("正在加载...", this);
        // Every first-page load, including a reload from a new intent, starts without carried-over
        // parameters.
        filterParams = null;
        requestData(filterParams, dataCallback);
    }

    /**
     * 请求数据<br>
     * 0：不带名字的列表<br>
     * 1：按title请求的列表<br>
     */
    private void requestData(Map params, ResultCallback3<Map> callback) {
        if (kind == 0) {
            ServiceLocator2.get(MainApi.class).fetchMapPage(pageSize, params, callback);
        } else if (kind == 1) {
            ServiceLocator2.get(MainApi.class).clearNamedMap(title, pageSize, params, callback);
        }
    }

    @Override
    public void onDestroy() {
        ServiceLocator2.unbind(this);
        super.onDestroy();
    }

    /**
     * Passes msg and type on to RoomJoinHelper2.joinRoomDefault, together with this activity.
     */
    private void showToast(String msg, int type) {
        RoomJoinHelper2.joinRoomDefault(this, msg, type);
    }

    /**
     * These static accessors give the callbacks and listeners, which are built with this activity,
     * access to its private state.
     */
    public static TextView getEmptyView(VTFilterResultActivity activity) {
        return activity.emptyView;
    }

    public static Map getFilterParams(VTFilterResultActivity activity) {
        return activity.filterParams;
    }

    public static int getKind(VTFilterResultActivity activity) {
        return activity.kind;
    }

    public static List getTeams(VTFilterResultActivity activity) {
        return activity.teams;
    }

    public static RoomListAdapter3 getAdapter(VTFilterResultActivity activity) {
        return activity.adapter;
    }

    public static PullToRefreshListView getListView(VTFilterResultActivity activity) {
        return activity.listView;
    }

    /**
     * Lets outside code send a request with its own params and callback, using the same kind and
     * title selection as the first load.
     */
    public static void requestData(VTFilterResultActivity activity, Map params, ResultCallback3 callback) {
        activity.requestData(params, callback);
    }

    public static void showToast(VTFilterResultActivity activity, String msg, int type) {
        activity.showToast(msg, type);
    }

    public static String getTitle(VTFilterResultActivity activity) {
        return activity.title;
    }

    public static CommonTitleBar getTitleBar(VTFilterResultActivity activity) {
        return activity.titleBar;
    }

    public static ResultCallback3 getDataCallback(VTFilterResultActivity activity) {
        return activity.dataCallback;
    }

    public static ResultCallback3 getLoadMoreCallback(VTFilterResultActivity activity) {
        return activity.loadMoreCallback;
    }

    /**
     * Assigns the map and returns it.
     */
    public static Map setFilterParams(VTFilterResultActivity activity, Map result) {
        return activity.filterParams = result;
    }
}
