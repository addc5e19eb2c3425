/*
 * Shows a pull-to-refresh list of rooms fetched page by page through MainApi.fetchMapPage, always
 * with 18 as its first argument. A pull calls RoomFirstPageListener, which reaches
 * requestFirstPage; load-more calls RoomLoadMoreListener, which reaches requestNextPage. Results
 * go to two callback objects built together with the fragment. Those callbacks reach the adapter,
 * empty view and list through the static getters. requestParams is written only by
 * setRequestParams and stays null until that is called.
 */
package com.valnetec.coco.voice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.Map;

import unnamed.ResultCallback3;
import unnamed.RoomFirstPageCallback;
import unnamed.RoomLoadMoreListener;
import unnamed.RoomMorePageCallback;
import unnamed.RoomFirstPageListener;
import unnamed.MainApi;
import unnamed.RoomListAdapter5;
import unnamed.ServiceLocator2;

public class RadioRoomListFragment extends BaseFragment implements OnClickListener {

    private View rootView;
    private View emptyView;
    private PullToRefreshListView listView;
    private RoomListAdapter5 adapter;

    /**
     * Holds whatever was last passed to setRequestParams. Until then it is null, so a next-page
     * request sends null just as the first page does.
     */
    private Map requestParams;
    /**
     * Built when the fragment object is constructed, before any view exists. The view getters
     * return null until onCreateView has run.
     */
    private ResultCallback3<Map> firstPageCallback = new RoomFirstPageCallback(this, this);
    private ResultCallback3<Map> morePageCallback = new RoomMorePageCallback(this, this);

    // Accessors for the listener and callback classes that work on this fragment.
    public static RoomListAdapter5 getAdapter(RadioRoomListFragment fragment) {
        return fragment.adapter;
    }

    public static View getEmptyView(RadioRoomListFragment fragment) {
        return fragment.emptyView;
    }

    public static PullToRefreshListView getListView(RadioRoomListFragment fragment) {
        return fragment.listView;
    }

    public static void setRequestParams(RadioRoomListFragment fragment, Map requestParams) {
        fragment.requestParams = requestParams;
    }

    public static void requestFirstPageOf(RadioRoomListFragment fragment) {
        fragment.requestFirstPage();
    }

    public static void requestNextPageOf(RadioRoomListFragment fragment) {
        fragment.requestNextPage();
    }

    public static RadioRoomListFragment newInstance() {
        return new RadioRoomListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before setupViews because every setup step looks up its views in rootView.
        rootView = inflater.inflate(R.layout.fragment_voice, container, false);
        setupViews();
        return rootView;
    }

    private void setupViews() {
        setupTitleBar();
        setupList();
    }

    private void setupTitleBar() {
        final CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.commonTitleBar);
        titleBar.setLeftImageClickListener(this);
        titleBar.setMiddleTitle("美女陪玩");
    }

    private void setupList() {
        emptyView = rootView.findViewById(R.id.fragment_voice_empty_view);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.fragment_voice_list);
        adapter = new RoomListAdapter5(getActivity());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new RoomFirstPageListener(this));
        listView.setOnLoadMoreListener(new RoomLoadMoreListener(this));
        // Called after both listeners are attached, so the refresh listener is already in place
        // when the first load starts without a user pull.
        listView.startRefresh();
    }

    private void requestFirstPage() {
        // Always sends null params, so each refresh starts from the first page whatever was stored
        // by setRequestParams.
        ServiceLocator2.get(MainApi.class).fetchMapPage(18, null, firstPageCallback);
    }

    private void requestNextPage() {
        ServiceLocator2.get(MainApi.class).fetchMapPage(18, requestParams, morePageCallback);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left image is handled, and it finishes the host activity.
        switch (v.getId()) {
            case R.id.title_bar_left_image :
                getActivity().finish();
                break;
        }
    }

}
