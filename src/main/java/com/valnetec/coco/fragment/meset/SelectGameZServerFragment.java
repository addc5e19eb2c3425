/*
 * Server-selection screen for the game given by the "game_id" argument. initData creates, once,
 * the server, name and search-result lists and the two adapters bound to them. onCreateView asks
 * RecordStore for the server list with serverListListener as the callback, then binds the views.
 * The list shows beside a quick-location side bar. Typing in the search box filters servers by
 * substring into a second list. triggerZoneRequest shows the progress bar and asks RecordStore for
 * data for gameId and zoneId through zoneListener. Callback and listener classes reach all of this
 * state through the static accessors at the end.
 */
package com.valnetec.coco.fragment.meset;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.QuickLocationListViewLayout;
import com.valnetec.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import unnamed.ContactChangeListener;
import unnamed.GameZoneServerInfo;
import unnamed.Logger2;
import unnamed.RecordStore;
import unnamed.ResultCallback3;
import unnamed.ServerAdapter;
import unnamed.ServerNameComparator;
import unnamed.ServiceLocator2;
import unnamed.SelectZoneEmptyClickListener;
import unnamed.ZoneItemClickListener;
import unnamed.ZoneListCallback;
import unnamed.ZoneOtherTabClickListener;
import unnamed.ZoneRefreshClickListener;
import unnamed.ZoneRetryClickListener;
import unnamed.ZoneSearchClearClickListener;
import unnamed.ZoneSearchResultClickListener;
import unnamed.ZoneSearchTextWatcher;
import unnamed.ZoneSelectCallback;
import unnamed.ZoneTabClickListener;

/**
 * 【选择服务器Fragment】
 */
public class SelectGameZServerFragment extends BaseFragment {

    /**
     * Public, static and non-final; it serves as the log tag for this class.
     */
    public static String TAG = "SelectGameZServerFragment";

    /**
     * 【半透明点击区域】
     */
    private View closeButton;
    /**
     * 区服列表
     */
    private ListView serverListView;
    /**
     * 常用区域（HeaderView）
     */
    private View headerView;
    /**
     * 其他区域Tv
     */
    private TextView regionTab;
    /**
     * 搜索框
     */
    private EditText searchInput;
    /**
     * 取消搜索的Icon
     */
    private ImageView clearButton;
    /**
     * 搜索结果的列表
     */
    private ListView searchResultList;
    /**
     * 搜索结果的empty页面
     */
    private TextView emptyView;
    /**
     * List布局
     */
    private LinearLayout listContainer;
    /**
     * 空布局
     */
    private LinearLayout emptyContainer;
    /**
     * 服务器列表定义字段
     */
    private final String nameKey = "server_name";
    /**
     * nameKey and idKey are the two keys of each searchResults map. Only nameKey is shown by
     * searchAdapter, and the id is stored as a String.
     */
    private final String idKey = "server_id";


    /**
     * -1 when the arguments carry no "game_id".
     */
    private int gameId;
    /**
     * Set only through setZoneId and sent by requestZones.
     */
    private int zoneId;
    /**
     * Only stored and read through setSearchKeyword and getSearchKeyword.
     */
    private String searchKeyword;
    /**
     * Rebuilt in place by filterServers; searchAdapter is bound to this same list object.
     */
    private List<Map<String, String>> searchResults;
    /**
     * serverAdapter, sortServers and filterServers all work on this one list object.
     */
    private List<GameZoneServerInfo> servers;
    private List<String> serverNames;
    private ServerAdapter serverAdapter;
    private SimpleAdapter searchAdapter;

    private ProgressBar progressBar;
    /**
     * 区服数据接口
     */
    private RecordStore serverService;
    /**
     * View模式
     */
    private int viewMode = 0;
    /**
     * 侧边栏，快速定位
     */
    private QuickLocationListViewLayout quickLocationView;
    /**
     * 服务器列表监听器
     */
    ResultCallback3<List<GameZoneServerInfo>> serverListListener = new ZoneListCallback(this, this);

    /**
     * 名字比较
     */
    private Comparator<GameZoneServerInfo> serverComparator = new ServerNameComparator(this);

    private ContactChangeListener zoneCache;

    /**
     * Built with the fragment passed twice and used as the callback in requestZones.
     */
    private ResultCallback3<String> zoneListener = new ZoneSelectCallback(this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.log(TAG, "SelectGameZServerFragment-->onCreate");
        super.onCreate(savedInstanceState);
        // The lists and adapters must exist before onCreateView, because bindViews attaches
        // serverAdapter, searchAdapter and serverNames.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.log(TAG, "SelectGameZServerFragment-->onCreateView");
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.layout_server_choose, container, false);
        rootView.setOnClickListener(new SelectZoneEmptyClickListener(this));
        // The request starts before bindViews runs, so the view fields are still unassigned when
        // it is issued.
        requestServerList();
        // Sets the load-failure text and shows the retry layout inside the empty container up
        // front. Whether that container is visible depends on updateViewMode.
        setupEmptyState();
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        closeButton = rootView.findViewById(R.id.server_choose_close);
        closeButton.setOnClickListener(new ZoneRefreshClickListener(this));

        serverListView = (ListView) rootView.findViewById(R.id.common_list);
        // serverAdapter already holds the servers list from initData, so later changes to that
        // list appear after notifyDataSetChanged.
        serverListView.setAdapter(serverAdapter);
        serverListView.setOnItemClickListener(new ZoneItemClickListener(this));

        headerView = rootView.findViewById(R.id.server_location_item);
        headerView.setOnClickListener(new ZoneTabClickListener(this));

        listContainer = (LinearLayout) rootView.findViewById(R.id.server_list);
        emptyContainer = (LinearLayout) rootView.findViewById(R.id.server_empty_container);

        regionTab = (TextView) rootView.findViewById(R.id.server_other_region_tv);
        regionTab.setOnClickListener(new ZoneOtherTabClickListener(this));

        searchInput = (EditText) rootView.findViewById(R.id.other_region_edit_search);
        searchInput.addTextChangedListener(new ZoneSearchTextWatcher(this));

        clearButton = (ImageView) rootView.findViewById(R.id.other_region_search_edit_clear);
        clearButton.setOnClickListener(new ZoneSearchClearClickListener(this));

        searchResultList = (ListView) rootView.findViewById(R.id.other_region_list_listview);
        searchResultList.setAdapter(searchAdapter);
        searchResultList.setOnItemClickListener(new ZoneSearchResultClickListener(this));
        progressBar = (ProgressBar) rootView.findViewById(R.id.server_choose_progress_bar);
        // Needs listContainer and emptyContainer, assigned just above. With the initial viewMode
        // of 0 it shows the list.
        updateViewMode();
        quickLocationView = (QuickLocationListViewLayout) rootView.findViewById(R.id.server_quick_location_view);
        // The side bar gets the serverNames list object itself, not a snapshot.
        quickLocationView.setNameList(serverNames);
        // filterServers toggles emptyView, so filtering needs bindViews to have finished.
        emptyView = (TextView) rootView.findViewById(R.id.other_region_list_empty_tv);
    }

    protected void setupEmptyState() {

        ((TextView) rootView.findViewById(R.id.loading_tv)).setText(R.string.server_load_fail);

        View retryLayout = rootView.findViewById(R.id.retry_loading_zone_layout);
        retryLayout.setVisibility(View.VISIBLE);
        retryLayout.setOnClickListener(new ZoneRetryClickListener(this));

    }


    private void initData() {
        serverService = ServiceLocator2.getService(RecordStore.class);
        // Requires an arguments Bundle; getArguments() is null if none was set.
        gameId = getArguments().getInt("game_id", -1);
        //区服列表
        servers = new ArrayList<>();
        //搜索出来的服务器列表
        searchResults = new ArrayList<>();
        //区服名称
        serverNames = new ArrayList<>();
        serverAdapter = new ServerAdapter(getActivity());
        serverAdapter.setServers(servers);
        // Each map's nameKey value fills list_item_title in list_item_simple.
        searchAdapter = new SimpleAdapter(getActivity(), searchResults, R.layout.list_item_simple, new String[]{nameKey}, new int[]{R.id.list_item_title});
        viewMode = 0;//显示区服列表，而不是显示没有搜索结果
    }

    private void requestServerList() {
        // Results for gameId arrive at serverListListener.
        serverService.fetchRecordMeta(gameId, serverListListener);
    }


    /**
     * 区服名字排序
     */
    private void sortServers() {
        // Sorts servers in place with ServerNameComparator; serverNames is not rebuilt here.
        Collections.sort(servers, serverComparator);
    }


    /**
     * 过滤出包含查询字符的服务器名字
     */
    private void filterServers(String keyword) {
        // Rebuilds the results on each call. String.contains is case-sensitive, an empty keyword
        // matches every server, and a null keyword throws NullPointerException. For example, "12"
        // matches "S12" and "S120".
        searchResults.clear();
        for (GameZoneServerInfo item : servers) {
            if (item.getmServerName().contains(keyword)) {
                Map<String, String> map = new ArrayMap<>();
                map.put(nameKey, item.getmServerName());
                map.put(idKey, String.valueOf(item.getmServerID()));
                searchResults.add(map);
            }
        }
        // With matches, the result list shows and its adapter is notified; with none, only the
        // empty text shows. serverAdapter is notified in both cases.
        if (searchResults.size() > 0) {
            emptyView.setVisibility(View.GONE);
            searchResultList.setVisibility(View.VISIBLE);
            searchAdapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            searchResultList.setVisibility(View.GONE);
        }
        serverAdapter.notifyDataSetChanged();
    }

    private void updateViewMode() {
        // Any viewMode other than 0 or 1 leaves both containers as they are.
        switch (viewMode) {
            case 0:
                listContainer.setVisibility(View.VISIBLE);
                emptyContainer.setVisibility(View.GONE);
                break;
            case 1:
                listContainer.setVisibility(View.GONE);
                emptyContainer.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * 触发请求服务器接口
     */
    private void requestZones() {
        // The progress bar is shown before the fetch starts.
        progressBar.setVisibility(View.VISIBLE);
        serverService.fetchRecordRange(gameId, zoneId, zoneListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the fragment to ServiceLocator2.release after super.onDestroy.
        ServiceLocator2.release(this);
    }

    // Accessors for the screen's helpers (unnamed package).
    public static ImageView getClearButton(SelectGameZServerFragment o) { return o.clearButton; }
    public static int getGameId(SelectGameZServerFragment o) { return o.gameId; }
    public static ProgressBar getProgressBar(SelectGameZServerFragment o) { return o.progressBar; }
    public static QuickLocationListViewLayout getQuickLocationView(SelectGameZServerFragment o) { return o.quickLocationView; }
    public static EditText getSearchInput(SelectGameZServerFragment o) { return o.searchInput; }
    public static String getSearchKeyword(SelectGameZServerFragment o) { return o.searchKeyword; }
    public static List<Map<String, String>> getSearchResults(SelectGameZServerFragment o) { return o.searchResults; }
    public static ServerAdapter getServerAdapter(SelectGameZServerFragment o) { return o.serverAdapter; }
    public static List<String> getServerNames(SelectGameZServerFragment o) { return o.serverNames; }
    public static RecordStore getServerService(SelectGameZServerFragment o) { return o.serverService; }
    public static List<GameZoneServerInfo> getServers(SelectGameZServerFragment o) { return o.servers; }
    public static ContactChangeListener getZoneCache(SelectGameZServerFragment o) { return o.zoneCache; }
    public static int getZoneId(SelectGameZServerFragment o) { return o.zoneId; }
    /**
     * All three setters return the value they stored.
     */
    public static String setSearchKeyword(SelectGameZServerFragment o, String v) { o.searchKeyword = v; return v; }
    public static int setViewMode(SelectGameZServerFragment o, int v) { o.viewMode = v; return v; }
    public static int setZoneId(SelectGameZServerFragment o, int v) { o.zoneId = v; return v; }
    /**
     * Needs bindViews to have run, because filterServers uses emptyView and searchResultList.
     */
    public static void applyFilter(SelectGameZServerFragment o, String keyword) { o.filterServers(keyword); }
    /** Loads the server list again (the refresh and retry buttons of a failed load). */
    public static void refresh(SelectGameZServerFragment o) { o.requestServerList(); }
    /**
     * Does the same as refresh: it requests the server list again.
     */
    public static void refreshLayout(SelectGameZServerFragment o) { o.requestServerList(); }
    public static void refreshViewMode(SelectGameZServerFragment o) { o.updateViewMode(); }
    public static void sortServerList(SelectGameZServerFragment o) { o.sortServers(); }
    public static void triggerZoneRequest(SelectGameZServerFragment o) { o.requestZones(); }
    /** The zone was set: the page closes (back to the screen that opened it). */
    public static void refreshPage(SelectGameZServerFragment o) {
        // getActivity() is null once the fragment is detached, and then nothing happens.
        if (o.getActivity() != null) o.getActivity().onBackPressed();
    }
}
