/*
 * Shows the list of gifts the user has received, with pull-to-refresh, load-more, a contribution
 * chart button and a back button in the title bar. onCreateView inflates the layout, sets up the
 * title bar and the list, then starts a refresh. The refresh and load-more listeners and the two
 * result callbacks all get this fragment, and the static helpers let them reach its private
 * members and trigger loadGifts or loadMoreGifts. Both loads call ConfigApi.fetchConfigByName with
 * the same count, offset and "gift" name. The first load passes no params; load-more passes
 * whatever map was last stored through setParams.
 */
package com.valnetec.common.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.Map;

import unnamed.ConfigApi;
import unnamed.GiftChartsClickListener;
import unnamed.MyGiftsItemClickListener;
import unnamed.GiftsLoadCallback;
import unnamed.GiftsLoadMoreCallback;
import unnamed.GiftsLoadMoreListener;
import unnamed.GiftsRefreshListener;
import unnamed.MyGiftsAdapter;
import unnamed.MyGiftsBackClickListener;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;

public class MyGiftsListFragment extends BaseFragment {

    // layout
    private View contentView;
    private CommonTitleBar titleBar;
    private PullToRefreshListView giftList;
    private View emptyView;
    private MyGiftsAdapter adapter;

    /**
     * Written only through setParams. Until then it is null, so a load-more before any stored map
     * sends the same null params as a first load.
     */
    private Map params;
    /**
     * Both callbacks are created during field initialisation, before onCreateView, so they exist
     * before any load can fire; each receives this fragment twice.
     */
    private ResultCallback3<Map> giftListener = new GiftsLoadCallback(this, this);
    private ResultCallback3<Map> moreListener = new GiftsLoadMoreCallback(this, this);

    public static PullToRefreshListView getGiftList(MyGiftsListFragment fragment) {
        return fragment.giftList;
    }

    /**
     * Returns the map it stored, so a caller can store and use it in one expression.
     */
    public static Map setParams(MyGiftsListFragment fragment, Map params) {
        fragment.params = params;
        return params;
    }

    public static void doLoadGifts(MyGiftsListFragment fragment) {
        fragment.loadGifts();
    }

    public static void doLoadMoreGifts(MyGiftsListFragment fragment) {
        fragment.loadMoreGifts();
    }

    /**
     * This and the other three tag getters all return the same inherited tag field.
     */
    public static String getFragmentTag(MyGiftsListFragment fragment) {
        return fragment.tag;
    }

    public static String getLogTag(MyGiftsListFragment fragment) {
        return fragment.tag;
    }

    public static View getEmptyView(MyGiftsListFragment fragment) {
        return fragment.emptyView;
    }

    public static CommonTitleBar getTitleBar(MyGiftsListFragment fragment) {
        return fragment.titleBar;
    }

    public static MyGiftsAdapter getAdapter(MyGiftsListFragment fragment) {
        return fragment.adapter;
    }

    public static String getDebugTag(MyGiftsListFragment fragment) {
        return fragment.tag;
    }

    public static String getTraceTag(MyGiftsListFragment fragment) {
        return fragment.tag;
    }

    public static MyGiftsListFragment newInstance() {
        return new MyGiftsListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_my_gifts_list, container, false);
        initTitleBar();
        initList();

        // Runs only after initList, because the refresh listener and adapter must already be
        // attached when the refresh starts.
        giftList.startRefresh();
        return contentView;
    }

    private void initTitleBar(){
        titleBar = (CommonTitleBar) contentView.findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle("收到的礼物");
        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvText("贡献榜");
        titleBar.setRightTvClickListener(new GiftChartsClickListener(this));

        titleBar.setLeftImageClickListener(new MyGiftsBackClickListener(this));
    }

    private void initList() {
        giftList = (PullToRefreshListView) contentView.findViewById(R.id.lv_gift_list);
        giftList.setOnItemClickListener(new MyGiftsItemClickListener(this));
        giftList.setOnRefreshListener(new GiftsRefreshListener(this));
        giftList.setOnLoadMoreListener(new GiftsLoadMoreListener(this));

        emptyView = contentView.findViewById(R.id.rl_empty);
        adapter = new MyGiftsAdapter(getActivity());
        giftList.setAdapter(adapter);
    }

    private void loadGifts() {
        // The literal 20 and 0 are identical in both loads, so the first page and later pages
        // differ only in the params argument.
        ServiceLocator2.get(ConfigApi.class).fetchConfigByName(20,0, "gift",null, giftListener);
    }

    private void loadMoreGifts() {
        ServiceLocator2.get(ConfigApi.class).fetchConfigByName(20,0, "gift",params, moreListener);
    }


}
