/*
 * Pull-to-refresh list of radio rooms. initList attaches a RoomListAdapter5, a refresh listener
 * and a load-more listener, then starts a refresh; those listeners get the fragment and call back
 * into requestFirstPageOf and requestNextPageOf. Both requests go to MainApi.fetchMapPage. The
 * first page passes null parameters with refreshCallback, and the next page passes the stored
 * queryParams with loadMoreCallback. setQueryParams is the only way queryParams changes.
 */
package com.valnetec.common.room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.Map;

import unnamed.RoomListAdapter5;
import unnamed.RadioListRefreshListener;
import unnamed.RadioLoadMoreListener;
import unnamed.RadioRefreshCallback;
import unnamed.RadioLoadMoreCallback;
import unnamed.ResultCallback3;
import unnamed.MainApi;
import unnamed.ServiceLocator;

/**
 * 电台直播列表界面
 */
public class RadioRoomListFragment extends BaseFragment implements View.OnClickListener{
	private View listRootView;
	private View emptyView;
	private PullToRefreshListView listView;
	private RoomListAdapter5 adapter;
	/**
	 * Null until setQueryParams is called; requestNextPage sends whatever value is held at that
	 * moment.
	 */
	private Map queryParams;
	/**
	 * Both callbacks are built during field initialization with this fragment as both arguments,
	 * so they exist before any request is made.
	 */
	private ResultCallback3<Map> refreshCallback = new RadioRefreshCallback(this, this);
	private ResultCallback3<Map> loadMoreCallback = new RadioLoadMoreCallback(this, this);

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

	public static void setQueryParams(RadioRoomListFragment fragment, Map queryParams) {
		fragment.queryParams = queryParams;
	}

	/**
	 * These static entry points let listener classes trigger the private request methods.
	 */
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		listRootView = inflater.inflate(R.layout.fragment_radio_room_list, container, false);
		initViews();
		return listRootView;
	}

	private void initViews() {
		initTitleBar();
		initList();
	}

	private void initTitleBar() {
		CommonTitleBar titleBar = (CommonTitleBar) listRootView.findViewById(R.id.common_title_bar);
		titleBar.setLeftImageClickListener(this);
		titleBar.setMiddleTitle("美女陪玩");
	}

	private void initList() {
		emptyView = listRootView.findViewById(R.id.iv_none);
		listView = (PullToRefreshListView) listRootView.findViewById(R.id.lv_entertainment_rooms);
		adapter = new RoomListAdapter5(getActivity());
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new RadioListRefreshListener(this));
		listView.setOnLoadMoreListener(new RadioLoadMoreListener(this));
		// Called last, after the adapter and both listeners are set, so the refresh starts on a
		// fully wired list.
		listView.startRefresh();
	}

	private void requestFirstPage() {
		// Same first argument 18 as requestNextPage; only the parameter map and the callback
		// differ.
		ServiceLocator.getService(MainApi.class).fetchMapPage(18, null, refreshCallback);
	}

	private void requestNextPage() {
		ServiceLocator.getService(MainApi.class).fetchMapPage(18, queryParams, loadMoreCallback);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Only the title bar's left image is handled, and it finishes the host activity.
		if(id == R.id.title_bar_left_image) {
			getActivity().finish();
		}
	}
}
