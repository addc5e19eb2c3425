/*
 * Shows the received gifts in a pull-to-refresh list under a title bar with a right-hand text
 * action. Creating the view sets up the title bar and the list, then triggers a refresh.
 * refreshGifts and loadMoreGifts call GiftConfigManager.queryGifts with the same fixed arguments
 * and differ only in the map and the callback. The static methods give the helper listener and
 * callback classes access to the list, adapter, empty view and stored query map.
 */
package com.valnetec.coco.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.base.BaseFragment;
import com.valnetec.coco.ui.CommonTitleBar;
import com.valnetec.coco.ui.PullToRefreshListView;

import java.util.Map;

import unnamed.FirstRightClickListener;
import unnamed.MyGiftsAdapter;
import unnamed.GiftConfigManager;
import unnamed.GiftListItemClickListener;
import unnamed.LeftImageClickListener;
import unnamed.LoadMoreGiftsCallback;
import unnamed.GiftListLoadMoreListener;
import unnamed.RefreshGiftsCallback;
import unnamed.GiftListRefreshListener;
import unnamed.RoomOperationCallback;
import unnamed.SecondRightClickListener;
import unnamed.ServiceLocator;

public class MyGiftsListFragment extends BaseFragment {
    private PullToRefreshListView giftListView;
    private View contentView;
    private MyGiftsAdapter giftAdapter;

    /**
     * Both callbacks are built once, with this fragment passed twice, and are reused for every
     * request.
     */
    private RoomOperationCallback<Map> refreshCallback = new RefreshGiftsCallback(this, this);
    private RoomOperationCallback<Map> loadMoreCallback = new LoadMoreGiftsCallback(this, this);

    private View emptyView;
    /**
     * The map sent by load-more. It stays null until setQueryParams stores one, so until then a
     * load-more sends the same arguments as a refresh.
     */
    private Map queryParams;
    private CommonTitleBar titleBar;

    /**
     * Creates the fragment without any argument bundle.
     */
    public static MyGiftsListFragment newInstance() {
        MyGiftsListFragment fragment = new MyGiftsListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_my_gift_list, container, false);
        setupTitleBar();
        setupListView();
        return contentView;
    }

    private void setupTitleBar() {
        titleBar = (CommonTitleBar) contentView.findViewById(R.id.title_bar);
        titleBar.setMiddleTitle("\u6536\u5230\u7684\u793c\u7269");
        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvText("贡献榜");
        // This listener is replaced two lines below by a second right listener, so only
        // SecondRightClickListener is in effect.
        titleBar.setRightTvClickListener(new FirstRightClickListener(this));
        titleBar.setLeftImageClickListener(new LeftImageClickListener(this));
        titleBar.setRightTvClickListener(new SecondRightClickListener(this));
    }

    private void setupListView() {
        giftListView = (PullToRefreshListView) contentView.findViewById(R.id.list);
        giftListView.setOnItemClickListener(new GiftListItemClickListener(this));
        giftListView.setOnRefreshListener(new GiftListRefreshListener(this));
        giftListView.setOnLoadMoreListener(new GiftListLoadMoreListener(this));
        emptyView = contentView.findViewById(R.id.empty);
        giftAdapter = new MyGiftsAdapter(getActivity());
        giftListView.setAdapter(giftAdapter);
        // The first load runs as a refresh once the adapter and listeners are attached.
        giftListView.triggerRefresh();
    }

    private void refreshGifts() {
        // A refresh always passes a null map, so any stored queryParams are ignored here.
        ServiceLocator.get(GiftConfigManager.class).queryGifts(20, 0, "gift", null, refreshCallback);
    }

    private void loadMoreGifts() {
        // Uses the same fixed arguments as refreshGifts. Only the map last stored by
        // setQueryParams and the load-more callback differ.
        ServiceLocator.get(GiftConfigManager.class).queryGifts(20, 0, "gift", queryParams, loadMoreCallback);
    }

    // Accessors for the list's helper classes.
    public static PullToRefreshListView getGiftListView(MyGiftsListFragment fragment) {
        return fragment.giftListView;
    }

    public static MyGiftsAdapter getGiftAdapter(MyGiftsListFragment fragment) {
        return fragment.giftAdapter;
    }

    public static View getEmptyView(MyGiftsListFragment fragment) {
        return fragment.emptyView;
    }

    /**
     * Replaces the map that the next loadMoreGifts sends. Passing null makes load-more send the
     * same arguments as a refresh.
     */
    public static void setQueryParams(MyGiftsListFragment fragment, Map params) {
        fragment.queryParams = params;
    }

    public static void refresh(MyGiftsListFragment fragment) {
        fragment.refreshGifts();
    }

    public static void loadMore(MyGiftsListFragment fragment) {
        fragment.loadMoreGifts();
    }
}
