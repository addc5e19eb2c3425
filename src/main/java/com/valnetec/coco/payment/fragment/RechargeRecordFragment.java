/*
 * Paged list of recharge records under a titled bar. Refresh and load-more listeners are given
 * this fragment and return through the static loadFirstPage and loadNextPage. Both request pages
 * of 20 records from AccountApi; the first page sends no query parameters, while later pages send
 * whatever setQueryParams last stored. Results go to two callbacks kept as fields, which reach the
 * adapter, list and empty view through the static getters.
 */
package com.valnetec.coco.payment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.Map;

import unnamed.OrderRecordAdapter;
import unnamed.TitleBarBackListener;
import unnamed.RefreshListener4;
import unnamed.LoadMoreListener4;
import unnamed.RefreshCallback2;
import unnamed.LoadMoreCallback3;
import unnamed.ResultCallback3;
import unnamed.AccountApi;
import unnamed.ServiceLocator2;

public class RechargeRecordFragment extends BaseFragment {

	private View contentView;

	private PullToRefreshListView listView;
	private View emptyView;

	private OrderRecordAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_recharge_record, container, false);
		initTitleBar();
		initList();
		// Refresh starts as soon as the view exists, so the first page is requested with no user
		// pull.
		listView.startRefresh();
		return contentView;
	}

	private void initTitleBar() {
		CommonTitleBar titleBar = (CommonTitleBar) contentView.findViewById(R.id.title_view);
		titleBar.setMiddleTitle("充值记录");
		titleBar.setLeftImageClickListener(new TitleBarBackListener(this));
	}

	private void initList() {
		listView = (PullToRefreshListView) contentView.findViewById(R.id.pull_to_refresh_list_view);
		listView.setOnRefreshListener(new RefreshListener4(this));
		listView.setOnLoadMoreListener(new LoadMoreListener4(this));
		emptyView = contentView.findViewById(R.id.empty_view);
		adapter = new OrderRecordAdapter(getActivity());
		listView.setAdapter(adapter);
	}

	public static String getTitleText(RechargeRecordFragment fragment) {
		return fragment.tag;
	}

	public static PullToRefreshListView getListView(RechargeRecordFragment fragment) {
		return fragment.listView;
	}

	public static String getSubtitleText(RechargeRecordFragment fragment) {
		return fragment.tag;
	}

	/**
	 * Both callbacks are built when the fragment object is constructed and live as long as it
	 * does, so every page request reuses the same two instances.
	 */
	private ResultCallback3<Map> refreshCallback = new RefreshCallback2(this, this);

	private ResultCallback3<Map> loadMoreCallback = new LoadMoreCallback3(this, this);

	public static String getFooterText(RechargeRecordFragment fragment) {
		return fragment.tag;
	}

	/**
	 * Null until setQueryParams is called, so a load-more before that sends null just like the
	 * first page.
	 */
	private Map queryParams;

	public static RechargeRecordFragment newInstance() {
		RechargeRecordFragment fragment = new RechargeRecordFragment();
		return fragment;
	}

	public static View getEmptyView(RechargeRecordFragment fragment) {
		return fragment.emptyView;
	}

	public static OrderRecordAdapter getAdapter(RechargeRecordFragment fragment) {
		return fragment.adapter;
	}

	public static Map setQueryParams(RechargeRecordFragment fragment, Map queryParams) {
		fragment.queryParams = queryParams;
		return queryParams;
	}

	public static void loadFirstPage(RechargeRecordFragment fragment) {
		fragment.loadFirstPage();
	}

	public static void loadNextPage(RechargeRecordFragment fragment) {
		fragment.loadNextPage();
	}

	/**
	 * Page size 20 with null parameters always asks for the first page, and results go to the
	 * refresh callback.
	 */
	private void loadFirstPage() {
		ServiceLocator2.get(AccountApi.class).loadRecordPage(20, null, refreshCallback);
	}

	/**
	 * Same page size, but it passes the stored queryParams so the request continues from where the
	 * previous page ended. Results go to the load-more callback.
	 */
	private void loadNextPage() {
		ServiceLocator2.get(AccountApi.class).loadRecordPage(20, queryParams, loadMoreCallback);
	}
}
