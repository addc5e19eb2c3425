/*
 * Full family list with pull-to-refresh and load-more. onViewCreated wires the list, the refresh
 * and load-more listeners and the adapter, then starts a refresh. The static refresh and loadMore
 * methods run loadFirstPage and loadNextPage, which call ItemApi.removeItemsByType with
 * page-specific callbacks. The page field is changed only through the static setPage and
 * getAndIncrementPage, so whoever holds the fragment keeps it in step with the loaded data.
 */
package com.valnetec.coco.family;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import unnamed.FamilyListAdapter;
import unnamed.FamilyListMoreAdapterListener;
import unnamed.FamilyListMoreFirstPageCallback;
import unnamed.FamilyListMoreItemClickListener;
import unnamed.FamilyListMoreLoadListener;
import unnamed.FamilyListMoreNextPageCallback;
import unnamed.FamilyListMoreRefreshListener;
import unnamed.FragmentLauncher;
import unnamed.ItemApi;
import unnamed.ServiceLocator2;

// 家族列表
public class FamilyListMoreFragment extends BaseFragment {

    private PullToRefreshListView listView;
    private FamilyListAdapter adapter;

    /**
     * Starts at 0, so loadNextPage before any update requests page 1, the same page loadFirstPage
     * uses.
     */
    private int page = 0;
    private AdapterView.OnItemClickListener itemClickListener = new FamilyListMoreItemClickListener(this);

    /**
     * Stores the page and returns it, as an assignment expression would.
     */
    public static int setPage(FamilyListMoreFragment self, int page) {
        self.page = page;
        return page;
    }

    public static void refresh(FamilyListMoreFragment self) {
        self.loadFirstPage();
    }

    public static void loadMore(FamilyListMoreFragment self) {
        self.loadNextPage();
    }

    public static FamilyListAdapter getAdapter(FamilyListMoreFragment self) {
        return self.adapter;
    }

    public static PullToRefreshListView getListView(FamilyListMoreFragment self) {
        return self.listView;
    }

    /**
     * Post-increment: with page 2 this returns 2 and leaves the field at 3.
     */
    public static int getAndIncrementPage(FamilyListMoreFragment self) {
        return self.page++;
    }

    public static void start(Context context) {
        new FragmentLauncher(context, FamilyListMoreFragment.class)
                .withExtendsFrom(2).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_familylist_more, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enableBackButton(true);

        listView = (PullToRefreshListView) findViewById2(R.id.listview);
        listView.setCanRefresh(true);
        listView.setCanLoadMore(true);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnRefreshListener(new FamilyListMoreRefreshListener(this));
        listView.setOnLoadMoreListener(new FamilyListMoreLoadListener(this));
        adapter = new FamilyListAdapter(getActivity(), new FamilyListMoreAdapterListener(this));
        listView.setAdapter(adapter);
        // Called last, so the adapter and listeners exist before the first load starts.
        listView.startRefresh();
    }


    private void loadFirstPage() {
        ItemApi itemApi = ServiceLocator2.get(ItemApi.class);
        // The first page is requested as page 1 with 20 entries.
        itemApi.removeItemsByType(1, 20, new FamilyListMoreFirstPageCallback(this, this));
    }


    private void loadNextPage() {
        ItemApi itemApi = ServiceLocator2.get(ItemApi.class);
        // Reads page when called. Two load-more triggers before page changes both request the same
        // number; for example, page 1 sends 2 twice, each request for 10 entries.
        itemApi.removeItemsByType(page + 1, 10, new FamilyListMoreNextPageCallback(this, this));
    }

}
