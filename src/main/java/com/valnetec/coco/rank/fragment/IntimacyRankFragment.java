/*
 * Shows the intimacy ranking as a single PullToRefreshListView, wrapped in a CustomViewPager
 * through ViewListPagerAdapter. The first refresh waits until the view exists and the fragment is
 * visible. onCreateView and setUserVisibleHint each set their flag and call loadIfReady, which
 * starts setupRefresh once per created view. IntimacyRefreshListener receives this fragment and
 * reaches the list, adapter and empty view through the static getters.
 */
package com.valnetec.coco.rank.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.IntimacyRankAdapter;
import unnamed.IntimacyRefreshListener;
import unnamed.ViewListPagerAdapter;

public class IntimacyRankFragment extends BaseFragment {

    private PullToRefreshListView listView;
    private IntimacyRankAdapter adapter;
    private CustomViewPager viewPager;
    private List<View> pages;

    /**
     * viewCreated and userVisible are the two gates checked by loadIfReady; dataLoaded stops a
     * second start while both stay true.
     */
    private boolean viewCreated;
    private boolean userVisible;

    private boolean dataLoaded;

    private View emptyView;

    public static PullToRefreshListView getListView(IntimacyRankFragment fragment) {
        return fragment.listView;
    }

    public static IntimacyRankAdapter getAdapter(IntimacyRankFragment fragment) {
        return fragment.adapter;
    }

    public static View getEmptyView(IntimacyRankFragment fragment) {
        return fragment.emptyView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_view_pager, null);
        // This class never changes emptyView's visibility; it is only exposed through
        // getEmptyView.
        emptyView = view.findViewById(R.id.no_data);

        adapter = new IntimacyRankAdapter(getActivity());
        listView = new PullToRefreshListView(getActivity());
        listView.setDivider(null);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setAdapter(adapter);

        viewPager = (CustomViewPager) view.findViewById(R.id.pager);
        pages = new ArrayList<View>();
        pages.add(listView);
        // This local adapter shadows the field, so the field keeps the IntimacyRankAdapter that
        // getAdapter returns.
        ViewListPagerAdapter adapter = new ViewListPagerAdapter(pages);
        viewPager.setAdapter(adapter);

        viewCreated = true;
        // Reset so that a recreated view gets its listener and first refresh again. For example,
        // if the view is recreated while visible, userVisible is already true and the refresh
        // starts right away.
        dataLoaded = false;
        loadIfReady();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If the hint arrives before onCreateView, only userVisible is set and loadIfReady does
        // nothing until onCreateView calls it again.
        if (getUserVisibleHint()) {
            userVisible = true;
            loadIfReady();
        } else {
            userVisible = false;
        }
    }

    /**
     * Both callers go through here; the dataLoaded flag makes sure the first refresh is started
     * only once per created view.
     */
    private void loadIfReady() {
        if (viewCreated && userVisible && !dataLoaded) {
            setupRefresh();
        }
    }

    private void setupRefresh() {
        // The listener is installed before startRefresh so that the refresh it triggers reaches
        // IntimacyRefreshListener. dataLoaded is then set so later visibility changes do not
        // restart the load.
        listView.setCanLoadMore(false);
        listView.setCanRefresh(true);
        listView.setOnRefreshListener(new IntimacyRefreshListener(this));

        listView.startRefresh();
        dataLoaded = true;
    }
}
