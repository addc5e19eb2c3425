/*
 * Runs a floating page for searching voice team rooms, with two states: 0 shows hot keywords and
 * search history inside a scroll view, and 1 hides them and shows the results list. A search saves
 * the text to per-user history in preferences, switches to state 1 and calls searchRooms.
 * searchRooms looks up one room by id when the text parses as an integer; otherwise it asks for a
 * page of name matches. The callback objects made in the constructor write the answers into
 * roomList and refresh roomAdapter. Views are bound only in show, so setSearchText, performSearch
 * and the click handlers need show to have run first.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valnetec.coco.app.CocoApplication;
import com.valnetec.coco.ui.flowlayout.TagFlowLayout;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索控制器,页面打开,关闭等逻辑
 */
public class VoiceTeamSearchController extends FloatController implements View.OnClickListener {
    //默认加载数据条数
    private final int pageSize = 10;

    //搜索的状态：0未搜状态，1已搜索状态
    private int searchState = 0;

    private View contentView;
    private InputMethodManager inputMethodManager;

    /**
     * 列表请求接口参数
     */
    Map searchParams;

    /**
     * 已搜索的内容==========
     */
    // 结果列表数据
    List<VoiceRoomInfo> roomList;
    //结果列表适配器
    RoomListAdapter3 roomAdapter;
    //房间列表
    PullToRefreshListView roomListView;
    //无数据布局
    TextView emptyView;
    private View moreButton;

    /**
     * 未进行搜索时要显示的内容=====
     */
    // 热门标签
    TagFlowLayout hotKeywordLayout;
    /**
     * Assigned only in initAdapters and afterwards changed in place, because HotKeywordAdapter
     * instances are built on this list.
     */
    List<String> hotKeywords;

    // 搜索历史
    private ListView historyList;
    /**
     * Backing list of historyAdapter, refilled by loadSearchHistory and read by
     * HistoryItemClickListener.
     */
    List<String> historyKeys;
    SearchHistoryAdapter historyAdapter;
    //历史搜索布局
    private View historyContainer;

    /**
     * 顶部操作条目中的控件
     */
    private View backButton;
    private EditText searchInput;
    View clearButton;
    private View searchButton;

    /**
     * 外部布局容器
     */
    private ScrollView scrollView;
    /**
     * 内部布局容器
     */
    private View contentLayout;
    //已搜索状态下的结果布局容器
    private View resultContainer;
    //获取房间列表数据回调接口==========================================
    ResultCallback3<Map> loadMoreCallback;

    /**
     * Receives first-page name results; RefreshListener3 and refreshRooms both pass it to
     * searchRooms.
     */
    ResultCallback3<Map> refreshCallback;

    /**
     * Receives room-id lookups, which do not page.
     */
    private ResultCallback3<List<VoiceRoomInfo>> roomIdCallback;


    private ResultCallback3<List<String>> hotKeywordCallback;

    /**
     * Kept in a field so destroy can unregister the same instance that registerEvent added.
     */
    private EventListener<EventData2<Integer>> historyEventListener;

    /**
     * Each callback gets this controller twice, as its target and as its user data. No views are
     * looked up here: initAdapters only builds the lists and adapters, and show attaches them
     * later.
     */
    public VoiceTeamSearchController(ViewGroup entranceContainer, ViewGroup contentContainer) {
        super(entranceContainer, contentContainer);
        loadMoreCallback = new LoadMoreCallback2(this, this);
        refreshCallback = new RefreshCallback(this, this);
        roomIdCallback = new RoomIdSearchCallback(this, this);
        hotKeywordCallback = new HotKeywordCallback(this, this);
        historyEventListener = new HistoryEventListener(this);
        contentView = rootView;
        initAdapters();
    }

    /**
     * Focuses the input and toggles the soft keyboard; because it is a toggle, it hides a keyboard
     * that is already showing.
     */
    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        searchInput.requestFocus();
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void show() {
        super.show();
        inputMethodManager = (InputMethodManager) CocoApplication.detectCurrentProcess().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each show resets to the unsearched state before the views are bound, so the clear button
        // and performSearch start from state 0.
        searchState = 0;
        initSearchBar();
        initResultViews();
        showKeyboard();
        // Hot keywords are delivered through hotKeywordCallback, while history is read from
        // preferences directly.
        loadHotKeywords();
        loadSearchHistory(null);
    }

    @Override
    protected View createRootView() {
        View v = LayoutInflater.from(context).inflate(R.layout.activity_room_search, null);
        return v;
    }

    @Override
    protected void registerEvent() {
        super.registerEvent();
        // The event name must match the one in destroy, or the listener stays registered.
        EventBus.getInstance().register("com.valnetec.core.manager.event.TYPE_ON_SEARCH_HIST_KEY_UPDATE", historyEventListener);
    }

    public void hideKeyboard() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs searchInput to be bound, so call it only after show.
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 初始化数据集合和适配器
     */
    private void initAdapters() {
        //初始化数据容器
        hotKeywords = new ArrayList<>();
        //初始化适配器
        historyKeys = new ArrayList<>();
        historyAdapter = new SearchHistoryAdapter("FROM_FLOAT_WINDOW", context);
        // Each list is handed to its adapter once here, and other code clears and refills it;
        // replacing a list would detach it from its adapter.
        historyAdapter.setKeywords(historyKeys);

        roomList = new ArrayList<>();
        roomAdapter = new RoomListAdapter3(context, "FROM_FLOAT_WINDOW");
        roomAdapter.setItems(roomList);
    }

    /**
     * 初始化顶部操作条中的控件
     */
    private void initSearchBar() {
        backButton = contentView.findViewById(R.id.search_back_Ibutton);
        backButton.setOnClickListener(this);
        searchInput = (EditText) contentView.findViewById(R.id.home_search_edit);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        clearButton = contentView.findViewById(R.id.search_clear_btn);
        clearButton.setOnClickListener(this);
        searchButton = contentView.findViewById(R.id.search_search_btn);
        searchButton.setOnClickListener(this);
    }

    public void focusSearchInput() {
        searchInput.requestFocus();
    }

    /**
     * 初始化热门标签，搜索历史，搜索结果列表控件
     */
    private void initResultViews() {
        //整体scrollView
        scrollView = (ScrollView) contentView.findViewById(R.id.home_search_result);
        contentLayout = contentView.findViewById(R.id.content_layout);
        moreButton = contentView.findViewById(R.id.search_more_ibutton);
        moreButton.setOnClickListener(this);
        hotKeywordLayout = (TagFlowLayout) contentView.findViewById(R.id.hot_key_layout);
        hotKeywordLayout.setOnTagClickListener(new HotKeyClickListener(this));
        historyList = (ListView) contentView.findViewById(R.id.search_history_list);
        historyContainer = contentView.findViewById(R.id.container);
        // Rows are separated by a 1-pixel line in the border colour.
        ColorDrawable drawable = new ColorDrawable(context.getResources().getColor(R.color
                .border_color));
        historyList.setDivider(drawable);
        historyList.setDividerHeight(1);
        historyList.setAdapter(historyAdapter);
        // The adapter gets its list view and uses the history container as its empty view;
        // loadSearchHistory also shows and hides that container.
        historyAdapter.setListView(historyList);
        historyAdapter.setEmptyView(historyContainer);
        historyList.setOnItemClickListener(new HistoryItemClickListener(this));
        resultContainer = contentView.findViewById(R.id.room_result_container);
        roomListView = (PullToRefreshListView) contentView.findViewById(R.id.search_result_list);
        //设置适配器
        roomListView.setAdapter(roomAdapter);
        roomListView.setOnItemClickListener(new RoomItemClickListener2(this));
        // Refresh and load-more both go through searchRooms, each with a different callback.
        roomListView.setOnRefreshListener(new RefreshListener3(this));
        roomListView.setOnLoadMoreListener(new LoadMoreListener3(this));

        emptyView = (TextView) contentView.findViewById(R.id.result_empty_view);
    }

    public void setSearchText(String text) {
        searchInput.setText(text);
        // Moves the cursor to the end: setting "abc" leaves the selection at 3.
        searchInput.setSelection(searchInput.getText().length());
    }

    @Override
    public void destroy() {
        // Releases this controller from ServiceLocator2 and drops the history listener before the
        // base class tears down.
        ServiceLocator2.release(this);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ON_SEARCH_HIST_KEY_UPDATE", historyEventListener);
        super.destroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back_Ibutton:
                // Closes this page first, then shows the previous one.
                FloatViewManager.getInstance().closeCurrentPage();
                FloatViewManager.getInstance().showPreviousPage();
                break;
            case R.id.search_search_btn:
                // Uses the manager fetched in show, so this branch depends on show having run.
                inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                performSearch();
                break;
            case R.id.search_clear_btn:
                // Only state 1 needs restoring: reload the history, bring back the scroll view and
                // hide the results. The text is cleared in either state.
                if (searchState == 1) {
                    searchState = 0;
                    loadSearchHistory(null);
                    scrollView.setVisibility(View.VISIBLE);
                    resultContainer.setVisibility(View.GONE);
                }
                searchInput.setText(null);
                break;
            case R.id.search_more_ibutton:
                //进入房间列表页面
                FloatViewManager.getInstance().showRoomList("FROM_SEARCH", null, -1);
                break;
        }
    }


    /**
     * 每次搜索操作时，初始化数据并执行网络搜索
     */
    final void performSearch() {
        // Blank or whitespace-only input is ignored, with no search and no history entry.
        if (!TextUtils.isEmpty(searchInput.getText().toString().trim())) {
            //将查询条件保存到本地
            saveSearchHistory(searchInput.getText().toString());
            if (searchState == 0) {
                searchState = 1;
                scrollView.setVisibility(View.GONE);
                resultContainer.setVisibility(View.VISIBLE);
            } else if (searchState == 1) {

            }
            // Every accepted search restarts from the first page.
            refreshRooms();
        }
    }

    /**
     * Text that parses as an int, such as "12345", becomes a single room-id lookup whose result
     * goes to roomIdCallback; params and callback are ignored in that case. "abc", or
     * "99999999999" which overflows int, throws NumberFormatException and falls back to a paged
     * name search.
     */
    void searchRooms(Map params, ResultCallback3<Map> callback) {
        String keyword = getKeyword();
        if (!TextUtils.isEmpty(keyword)) {
            Logger.info("VoiceTeamSearchController", "搜索的key:" + keyword);
            // 通过房间id单独搜索
            try {
                Integer rid = Integer.valueOf(keyword);
                //将无法执行翻页，下拉刷新功能，只有结果显示功能
                roomListView.setCanLoadMore(false);
                roomListView.setCanRefresh(false);
                List<Integer> ridList = new ArrayList<Integer>();
                ridList.add(rid);
                ServiceLocator2.get(RoomManager.class).deleteList(ridList, roomIdCallback);
                Logger.info("VoiceTeamSearchController", "通过rid搜索");
            } catch (NumberFormatException e) {
                roomListView.setCanLoadMore(true);
                roomListView.setCanRefresh(true);
                // Asks for pageSize rooms. Null params fetch the first page; later params are the
                // svrdata saved by the callbacks.
                ServiceLocator2.get(RoomManager.class).fetchNameAtMap(keyword, pageSize, params,
                        callback);
            }
        }
    }

    public String getKeyword() {
        String keyWord = "";
        // Returns the trimmed text, or an empty string when the box is blank.
        if (!TextUtils.isEmpty(searchInput.getText().toString().trim())) {
            keyWord = searchInput.getText().toString().trim();
        }
        return keyWord;
    }

    /**
     * 刷新房间列表，搜索房间的入口
     */
    public void refreshRooms() {
        // Dropping the saved params makes searchRooms fetch the first page, and refreshCallback
        // then replaces the list with the results.
        searchParams = null;
        searchRooms(searchParams, refreshCallback);
    }

    /**
     * 组队房历史搜索加载
     *
     * @param key 历史搜索的关键词
     */
    private void loadSearchHistory(String key) {
        // The key argument is only logged; the history always comes from preferences under the
        // current user's key.
        int totalHeight = 0;
        Logger.info("VoiceTeamSearchController", "正在查询搜索key：" + key);
        //从本地获取历史搜索数据
        String result = PrefsHelper.getInstance(CocoApplication.getInstance()).getString(PrefsHelper.getHistoryKey(ServiceLocator2.get(UserService.class).getCurrentUid()), "");
        try {
            // If the stored value is not a JSON array, for instance when nothing has been saved,
            // this throws and the catch only logs, so the old keys stay in the list.
            JSONArray array = new JSONArray(result);
            //清空历史搜索数据
            historyKeys.clear();
            if (array.length() > 0) {
                historyContainer.setVisibility(View.VISIBLE);
                for (int i = 0; i < array.length(); i++) {
                    //将历史数据记录添加
                    historyKeys.add(JsonUtils.getString(array.getJSONObject(i), "key"));
                }
                ListAdapter adapter = historyList.getAdapter();
                // Without an adapter it returns before notifyDataSetChanged.
                if (adapter == null) {
                    return;
                }
                // Measures at most 5 rows and adds one divider for each gap between all rows: 3
                // rows of 40 px with 1 px dividers give 120 + 2 = 122.
                for (int i = 0, count = Math.min(adapter.getCount(), 5); i < count; i++) {
                    View listItem = adapter.getView(i, null, historyList);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
                ViewGroup.LayoutParams params = historyList.getLayoutParams();
                int dividerHeight = historyList.getDividerHeight();
                params.height = totalHeight + (adapter.getCount() - 1) * dividerHeight;
                historyList.setLayoutParams(params);
            } else {
                historyContainer.setVisibility(View.GONE);
            }
            historyAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Logger.error("VoiceTeamSearchController", "获取队伍历史搜索key时，json解析失败，原因:" + e.getMessage());
        }
    }

    /**
     * 获取热门关键词
     */
    private void loadHotKeywords() {
        ServiceLocator2.get(RoomManager.class).fetchOwnerList(8, hotKeywordCallback);
    }

    /**
     * 保存搜索关键词到本地
     * 保存数据，本地修改历史搜索集合
     *
     * @param key 关键字
     */
    void saveSearchHistory(String key) {
        String result = PrefsHelper.getInstance(CocoApplication.getInstance()).getString(PrefsHelper.getHistoryKey(ServiceLocator2.get(UserService.class).getCurrentUid()), "");
        // Entries are read back in stored order, newest first, since each save puts the new key at
        // index 0.
        List<SearchHistoryItem> keyList = new ArrayList<SearchHistoryItem>();
        try {
            //从本地查询到所有组队房搜索输入的key
            JSONArray array;
            // An empty stored value starts a fresh array instead of failing to parse.
            if (!TextUtils.isEmpty(result)) {
                array = new JSONArray(result);
            } else {
                array = new JSONArray();
            }
            //将查询的key数据放到集合中
            for (int i = 0; i < array.length(); i++) {
                SearchHistoryItem historyItem = new SearchHistoryItem();
                historyItem.setKey(JsonUtils.getString(array.getJSONObject(i), "key"));
                historyItem.setSource(JsonUtils.getString(array.getJSONObject(i), "source"));
                historyItem.setTime(JsonUtils.getString(array.getJSONObject(i), "time"));
                keyList.add(historyItem);
            }
            // The new entry is tagged with source "VT" and the current time in milliseconds.
            SearchHistoryItem searchItem = new SearchHistoryItem();
            searchItem.setKey(key);
            searchItem.setSource("VT");
            searchItem.setTime(String.valueOf(System.currentTimeMillis()));
            //集合中是否包含有本次搜索的数据
            for (int i = 0; i < keyList.size(); ) {
                //如果搜素集合中有添加的数据，则直接删除，
                if (keyList.contains(searchItem)) {
                    // Removes every existing entry equal to the new one, as
                    // SearchHistoryItem.equals decides. i is not advanced after a removal, so the
                    // check repeats until nothing matches.
                    keyList.remove(searchItem);
                    continue;
                }
                i++;
            }

            //若历史集合大小超过3则删除超出部分
            if (keyList.size() >= 3) {
                // Trims to two entries before the new one is added: [a, b, c] becomes [a, b], then
                // [new, a, b].
                for (int i = 2; i < keyList.size(); i++) {
                    keyList.remove(i);
                }
            }
            //将当前key放到第一位显示
            keyList.add(0, searchItem);
            //重新存储数据到本地
            JSONObject temp;
            JSONArray array1 = new JSONArray();
            for (int i = 0; i < keyList.size(); i++) {
                temp = new JSONObject();
                temp.put("key", keyList.get(i).getKey());
                temp.put("source", keyList.get(i).getSource());
                temp.put("time", keyList.get(i).getTime());
                array1.put(temp);
            }
            // The whole list is rewritten under the current user's key. Any earlier exception
            // skips this write, so the stored history stays unchanged.
            PrefsHelper.getInstance(CocoApplication.getInstance()).putString(PrefsHelper.getHistoryKey(ServiceLocator2.get(UserService.class).getCurrentUid
                    ()), array1.toString());
        } catch (Exception e) {
            Logger.error("VoiceTeamSearchController", "获取历史搜索key时,json解析出错,原因:" + e.getMessage());
        }
    }
}
