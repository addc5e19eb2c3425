/*
 * Shows voice-team search results for the text the host activity supplies. An all-digit query that
 * fits in an int is looked up as a single room ID with refresh and load-more turned off. Any other
 * text runs a paged name search of pageSize results with both turned on. Results arrive through
 * callback objects built with this fragment, which reach its private state through the static
 * accessors. Up to three top matches from keywordCounts fill fixed header slots, each looked up in
 * RecordStore for a logo and ID. The activity reference is set in onAttach and cleared in
 * onDetach.
 */
package com.valnetec.coco.voice.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.voice.activity.SearchVoiceTeam1Activity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.LoadMoreCallback4;
import unnamed.Logger2;
import unnamed.MainApi;
import unnamed.PullRefreshCallback;
import unnamed.GameInfo;
import unnamed.RecordStore;
import unnamed.ResultCallback3;
import unnamed.RoomIdListCallback;
import unnamed.RoomJoinHelper2;
import unnamed.RoomListAdapter3;
import unnamed.SearchGameListCallback;
import unnamed.SearchVT1ClickListener;
import unnamed.SearchVT1ItemClickListener;
import unnamed.SearchVT1LoadMoreCallback;
import unnamed.SearchVT1RefreshCallback;
import unnamed.ImageLoadHelper;
import unnamed.ServiceLocator2;
import unnamed.VoiceRoomInfo;

/**
 * 搜索厅队列
 */

public class SearchVT1Fragment extends BaseFragment {

    // Accessors for the helper classes that work on this class.
    public static void refreshTopResults(SearchVT1Fragment owner) {
        owner.fillTopResults();
    }

    public static void openVoiceTeam(SearchVT1Fragment owner, String teamId, int extra) {
        owner.startVoiceTeam(teamId, extra);
    }

    /**
     * Lets the refresh and load-more callbacks rerun a search with their own page token and
     * callback; loadInitialSearch passes a null token here.
     */
    public static void searchKeyword(SearchVT1Fragment owner, Map pageToken, ResultCallback3<Map> callback) {
        owner.searchByInput(pageToken, callback);
    }

    public static SearchVoiceTeam1Activity getVoiceActivity(SearchVT1Fragment owner) {
        return owner.activity;
    }

    public static PullToRefreshListView getListView(SearchVT1Fragment owner) {
        return owner.listView;
    }

    public static void setSearchResult(SearchVT1Fragment owner, Map value) {
        owner.searchResult = value;
    }

    public static List<VoiceRoomInfo> getTeams(SearchVT1Fragment owner) {
        return owner.teams;
    }

    public static RoomListAdapter3 getAdapter(SearchVT1Fragment owner) {
        return owner.adapter;
    }

    public static LinearLayout getFooterLayout(SearchVT1Fragment owner) {
        return owner.footerLayout;
    }

    public static TextView getEmptyText(SearchVT1Fragment owner) {
        return owner.emptyText;
    }

    public static List<Map<String, Integer>> getKeywordCounts(SearchVT1Fragment owner) {
        return owner.keywordCounts;
    }

    public static List<String> getKeywords(SearchVT1Fragment owner) {
        return owner.keywords;
    }

    public static LinearLayout getHeaderLayout(SearchVT1Fragment owner) {
        return owner.headerLayout;
    }

    public static Map getSearchResult(SearchVT1Fragment owner) {
        return owner.searchResult;
    }

    public static ResultCallback3<Map> getSearchCallback(SearchVT1Fragment owner) {
        return owner.searchCallback;
    }

    public static ResultCallback3<Map> getLoadMoreCallback(SearchVT1Fragment owner) {
        return owner.loadMoreCallback;
    }


    // Accessors for the helper classes that work on this class.
    private SearchVoiceTeam1Activity activity;

    /**
     * Three fixed header slots, each with a logo, name and count view; fillTopResults fills slot i
     * from keywordCounts entry i for i from 0 to 2.
     */
    private View firstItem, secondItem, thirdItem;
    private ImageView firstLogo, secondLogo, thirdLogo;
    private TextView firstName, secondName, thirdName;
    private TextView firstCount, secondCount, thirdCount;

    private PullToRefreshListView listView;
    private LinearLayout headerLayout, footerLayout;
    private TextView emptyText;

    private RoomListAdapter3 adapter;
    private List<GameInfo> searchItems;
    /**
     * The same list instance is handed to the adapter by setItems in initData, and the callbacks
     * reach it through getTeams.
     */
    private List<VoiceRoomInfo> teams;
    /**
     * fillTopResults reads only the first entry of each map as a name and team count, so any
     * further entries in a map are ignored.
     */
    private List<Map<String, Integer>> keywordCounts;
    private List<String> keywords;
    private Map searchResult;
    /**
     * Sent as the page size with every name search; the room-ID path does not use it.
     */
    private final int pageSize = 10;

    /**
     * These are built while the fields initialise, so they capture this fragment before onCreate
     * runs.
     */
    private ResultCallback3<List<VoiceRoomInfo>> teamCallback = new RoomIdListCallback(this, this);
    private ResultCallback3<Map<String, Integer>> gameCountCallback = new SearchGameListCallback(this, this);
    private ResultCallback3<Map> searchCallback = new PullRefreshCallback(this, this);
    private ResultCallback3<Map> loadMoreCallback = new LoadMoreCallback4(this, this);
    private View.OnClickListener itemClickListener = new SearchVT1ClickListener(this);

    public static SearchVT1Fragment newInstance() {
        return new SearchVT1Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run here, before onCreateView, because initViews hands the adapter it
        // creates to the list view.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_search_vt1, container, false);
        initViews();
        // Runs only after initViews, because searchByInput changes the listView's refresh and
        // load-more flags.
        loadInitialSearch();
        return rootView;
    }

    private void initViews() {
        firstItem = rootView.findViewById(R.id.fl_search_first);
        firstItem.setOnClickListener(itemClickListener);
        firstLogo = firstItem.findViewById(R.id.search_logo);
        firstName = firstItem.findViewById(R.id.search_name);
        firstCount = firstItem.findViewById(R.id.search_count);

        secondItem = rootView.findViewById(R.id.fl_search_second);
        secondItem.setOnClickListener(itemClickListener);
        secondLogo = secondItem.findViewById(R.id.search_logo);
        secondName = secondItem.findViewById(R.id.search_name);
        secondCount = secondItem.findViewById(R.id.search_count);

        thirdItem = rootView.findViewById(R.id.fl_search_third);
        thirdItem.setOnClickListener(itemClickListener);
        thirdLogo = thirdItem.findViewById(R.id.search_logo);
        thirdName = thirdItem.findViewById(R.id.search_name);
        thirdCount = thirdItem.findViewById(R.id.search_count);

        listView = rootView.findViewById(R.id.list_rooms);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SearchVT1ItemClickListener(this));
        listView.setOnRefreshListener(new SearchVT1RefreshCallback(this));
        listView.setOnLoadMoreListener(new SearchVT1LoadMoreCallback(this));
        headerLayout = rootView.findViewById(R.id.layout_search_top);
        footerLayout = rootView.findViewById(R.id.layout_search_loading);
        emptyText = rootView.findViewById(R.id.txt_empty);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is any other activity type, since getVoiceActivity
        // and searchByInput need its search text.
        this.activity = (SearchVoiceTeam1Activity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    private void initData() {
        keywordCounts = new ArrayList<>();
        keywords = new ArrayList<>();
        searchItems = new ArrayList<>();
        teams = new ArrayList<>();
        adapter = new RoomListAdapter3(getActivity(), "FROM_APP");
        adapter.setItems(teams);
    }

    /**
     * 请求搜索数据
     */
    public void loadInitialSearch() {
        // Clears the stored result so that the first request goes out with a null page token.
        searchResult = null;
        searchByInput(searchResult, searchCallback);
    }

    private void searchByInput(Map pageToken, ResultCallback3<Map> callback) {
        // When detached or when the text is empty, nothing is requested and the list keeps its
        // current contents.
        if (activity == null)
            return;
        String searchText = activity.getSearchText();

        if (TextUtils.isEmpty(searchText)) {
            return;
        }
        // 厅ID搜索, 无限制
        try {
            // Integer.valueOf decides the path. For example, "1024" and "-7" parse and take the ID
            // path. "abc", "12 3" and "99999999999", which is past the int range, throw and fall
            // through to the name search.
            int rid = Integer.valueOf(searchText);
            // A single-ID lookup has no further pages, so paging is disabled. The result goes to
            // teamCallback, not to the callback passed in.
            listView.setCanLoadMore(false);
            listView.setCanRefresh(false);
            List<Integer> ridList = new ArrayList<>();
            ridList.add(rid);
            ServiceLocator2.getService(MainApi.class).deleteList(ridList, teamCallback);

            Logger2.debug("SearchVT1Fragment", "通过rid搜索");
        } catch (NumberFormatException e) { // 非厅ID, 有限制
            // The name search uses the caller's callback, so the initial search, a pull-refresh or
            // a load-more each handle their own result.
            listView.setCanLoadMore(true);
            listView.setCanRefresh(true);
            // 异常表示输入字符非数字
            ServiceLocator2.getService(MainApi.class).fetchNameAtMap(searchText, pageSize, pageToken, callback);
        }
    }

    private void fillTopResults() {
        // Updates at most three slots. With two entries only the first two are touched, and the
        // third slot keeps whatever visibility and content it already had.
        for (int i = 0; i < Math.min(keywordCounts.size(), 3); ++i) {
            Map<String, Integer> map = keywordCounts.get(i);
            String name = null;
            int count = -1;
            Iterator<Map.Entry<String, Integer>> iterators = map.entrySet().iterator();
            // An empty map leaves name null and count -1. The lookup then runs with a null name,
            // and the count text shows -1.
            if (iterators.hasNext()) {
                Map.Entry<String, Integer> entry = iterators.next();
                name = entry.getKey();
                count = entry.getValue();
            }

            // 查询游戏信息
            GameInfo record = ServiceLocator2.getService(RecordStore.class).getRecordByName(name);

            // If no record matches, displayImage gets a null URL and the slot shows the
            // logo_default_small drawable.
            String logoUrl = null;
            Object tag = null;
            if (record != null) {
                logoUrl = record.getmLogoURL();
                tag = record.getmID();
            }

            switch (i) {
                case 0:
                    firstItem.setVisibility(View.VISIBLE);
                    // A null record leaves the tag null, as it does the logo URL above.
                    firstItem.setTag(tag);
                    firstName.setText(name);
                    firstCount.setText(getString(R.string.num_team, count));
                    ImageLoadHelper.displayImage(logoUrl, firstLogo, R.drawable.logo_default_small);
                    break;
                case 1:
                    secondItem.setVisibility(View.VISIBLE);
                    secondItem.setTag(tag);
                    secondName.setText(name);
                    secondCount.setText(getString(R.string.num_team, count));
                    ImageLoadHelper.displayImage(logoUrl, secondLogo, R.drawable.logo_default_small);
                    break;
                case 2:
                    thirdItem.setVisibility(View.VISIBLE);
                    thirdItem.setTag(tag);
                    thirdName.setText(name);
                    thirdCount.setText(getString(R.string.num_team, count));
                    ImageLoadHelper.displayImage(logoUrl, thirdLogo, R.drawable.logo_default_small);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        ServiceLocator2.release(this);
        super.onDestroyView();
    }

    private void startVoiceTeam(String teamId, int gameId) {
        // The first argument is the team ID and the second is passed to joinRoomDefault as the
        // game ID, using the hosting activity as context.
        RoomJoinHelper2.joinRoomDefault(getActivity(), teamId, gameId);
    }
}
