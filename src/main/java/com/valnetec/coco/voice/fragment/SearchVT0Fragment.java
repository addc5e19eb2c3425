/*
 * Shows the voice team search start page: hot keywords in a tag flow layout and the current user's
 * saved search history in a list. The history list and adapter are made in onCreate, before any
 * view, and the adapter is handed historyList, which loadSearchHistory later clears and refills in
 * place before notifying the adapter. onCreateView builds the views, requests the keywords, loads
 * history and registers for history update events, which onDestroyView undoes. Helpers built with
 * this fragment reach its lists, views, adapter and host activity through the static accessors.
 */
package com.valnetec.coco.voice.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valnetec.coco.R;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.coco.ui.flowlayout.TagFlowLayout;
import com.valnetec.coco.voice.activity.SearchVoiceTeam1Activity;
import com.valnetec.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.SearchHistoryAdapter;
import unnamed.SearchVT0FlowItemClickListener;
import unnamed.SearchVT0MoreClickListener;
import unnamed.SearchVT0ItemClickListener;
import unnamed.SearchVT0HotKeywordsResponse;
import unnamed.SearchVT0RefreshListener;
import unnamed.UserService;
import unnamed.ResultCallback3;
import unnamed.RoomManager;
import unnamed.ServiceLocator;
import unnamed.PrefsHelper;
import unnamed.EventData2;
import unnamed.EventBus;
import unnamed.EventListener;
import unnamed.JsonUtils;
import unnamed.Logger;

public class SearchVT0Fragment extends BaseFragment {

    // Accessors for the helper classes that work on this class.
    public static List<String> getKeywords(SearchVT0Fragment owner) {
        return owner.keywords;
    }

    public static TagFlowLayout getTagLayout(SearchVT0Fragment owner) {
        return owner.tagLayout;
    }

    public static SearchVoiceTeam1Activity getSearchActivity(SearchVT0Fragment owner) {
        return owner.searchActivity;
    }

    public static List<String> getHistoryList(SearchVT0Fragment owner) {
        return owner.historyList;
    }

    public static View getClearButton(SearchVT0Fragment owner) {
        return owner.clearButton;
    }

    public static SearchHistoryAdapter getHistoryAdapter(SearchVT0Fragment owner) {
        return owner.historyAdapter;
    }


    private View clearButton;
    private View historyEmptyView;
    private List<String> keywords;
    private List<String> historyList;
    private TagFlowLayout tagLayout;
    private ListView historyListView;
    private SearchHistoryAdapter historyAdapter;
    private SearchVoiceTeam1Activity searchActivity;
    private ResultCallback3<List<String>> keywordCallback = new SearchVT0HotKeywordsResponse(this, this);
    private EventListener<EventData2<Integer>> historyUpdateListener = new SearchVT0RefreshListener(this);

    public static SearchVT0Fragment newInstance() {
        SearchVT0Fragment fragment = new SearchVT0Fragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, after onAttach, so getActivity is set for the adapter and the lists
        // exist before initViews wires the adapter to the list view.
        this.initHistory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is inherited from BaseFragment; initViews and the loaders below depend on it
        // being set first.
        this.rootView = inflater.inflate(R.layout.fragment_search_vt0, container, false);
        this.initViews();
        this.loadSearchKeys();
        // Null here only shows up in the log line; the argument is not used otherwise.
        this.loadSearchHistory((String)null);
        // Registered per view and unregistered in onDestroyView, so a recreated view does not add
        // a second registration.
        EventBus.getInstance().register("com.valnetec.core.manager.event.TYPE_ON_SEARCH_HIST_KEY_UPDATE", this.historyUpdateListener);
        return this.rootView;
    }

    private void initHistory() {
        this.keywords = new ArrayList();
        this.historyList = new ArrayList();
        this.historyAdapter = new SearchHistoryAdapter("FROM_APP", this.getActivity());
        this.historyAdapter.setKeywords(this.historyList);
    }

    private void initViews() {
        this.tagLayout = (TagFlowLayout)this.rootView.findViewById(R.id.hot_key_layout);
        this.tagLayout.setOnTagClickListener(new SearchVT0FlowItemClickListener(this));
        this.clearButton = this.rootView.findViewById(R.id.search_more_ibutton);
        this.clearButton.setOnClickListener(new SearchVT0MoreClickListener(this));
        this.historyListView = (ListView)this.rootView.findViewById(R.id.search_history_list);
        // This view is shown when the history has entries and hidden when it has none.
        this.historyEmptyView = this.rootView.findViewById(R.id.container);
        this.historyAdapter.setListView(this.historyListView);
        this.historyAdapter.setEmptyView(this.historyEmptyView);
        this.historyListView.setAdapter(this.historyAdapter);
        this.historyListView.setOnItemClickListener(new SearchVT0ItemClickListener(this));
    }

    private void loadSearchKeys() {
        // Results arrive in keywordCallback, a helper built with this fragment.
        ServiceLocator.get(RoomManager.class).fetchOwnerList(8, this.keywordCallback);
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, while this fragment's views still exist.
        ServiceLocator.cancelCallbacks(this);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ON_SEARCH_HIST_KEY_UPDATE", this.historyUpdateListener);
        super.onDestroyView();
    }

    // Reloads the stored search history of the current user into the list
    public void loadSearchHistory(String keySearched) {
        Logger.info("SearchVT0Fragment", "正在查询搜索key：" + keySearched);
        int user = ServiceLocator.get(UserService.class).getUserId();
        // History is stored per user id as JSON array text; if it does not parse as an array, the
        // constructor throws and the catch logs it, leaving the list as it was.
        String keySearchedHistory = PrefsHelper.getInstance(CocoApplication.getInstance()).getString(PrefsHelper.getSearchHistoryKey(user), "");

        try {
            JSONArray jsonArray = new JSONArray(keySearchedHistory);
            // Cleared only after the text parsed, so unreadable data keeps the earlier entries.
            this.historyList.clear();
            int i;
            if(jsonArray.length() > 0) {
                this.historyEmptyView.setVisibility(View.VISIBLE);

                for(i = 0; i < jsonArray.length(); ++i) {
                    JSONObject jsonItem = jsonArray.getJSONObject(i);
                    // Each entry is an object whose "key" field holds the search term.
                    this.historyList.add(JsonUtils.getString(jsonItem, "key"));
                }
            } else {
                this.historyEmptyView.setVisibility(View.GONE);
            }

            // Notified after the list is rebuilt, so with an empty array the adapter is told the
            // list is now empty.
            this.historyAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Logger.error("SearchVT0Fragment", "获取队伍历史搜索key时，json解析失败，原因:" + e.getMessage());
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a SearchVoiceTeam1Activity, or this cast throws when the fragment
        // attaches.
        this.searchActivity = (SearchVoiceTeam1Activity)activity;
    }
}
