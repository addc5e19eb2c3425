/*
 * Shows an intimacy ranking as a single pull-to-refresh list, the only page of a CustomViewPager
 * inside the fragment_rich_rank layout, with the week tab relabelled. The first refresh waits
 * until the view has been built and the tab is visible, so a page that is created but not yet
 * shown does not load. Helper classes reach the list, adapter and empty view through the static
 * accessors.
 */
package com.valnetec.common.rank;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.IntimacyRankAdapter;
import unnamed.IntimacyRankRefresher;
import unnamed.ViewListPagerAdapter;

public class IntimacyRankFragment extends BaseFragment {

    private PullToRefreshListView listView;
    private IntimacyRankAdapter adapter;
    private CustomViewPager viewPager;

    private List<View> views;
    private View noAnchor;
    private TextView thisWeekTab;
    /**
     * Loading waits until both the view exists and the tab is visible, and then it runs only once
     * for each created view.
     */
    private boolean viewCreated;
    private boolean userVisible;
    private boolean loaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null root, like the other rank pages; noAnchor comes from this layout
        // and is exposed only through getNoAnchor.
        View view = inflater.inflate(R.layout.fragment_rich_rank, null);
        thisWeekTab = (TextView) view.findViewById(R.id.this_week_rank_tab);
        thisWeekTab.setText("亲密排行榜");
        noAnchor = view.findViewById(R.id.no_anchor);

        adapter = new IntimacyRankAdapter(getActivity());

        listView = new PullToRefreshListView(getActivity());
        listView.setDivider(null);
        listView.setSelector(new ColorDrawable(0x00000000));
        listView.setAdapter(adapter);

        viewPager = (CustomViewPager) view.findViewById(R.id.rich_view_pager);
        views = new ArrayList<View>();
        views.add(listView);

        // This local pager adapter shadows the adapter field, which keeps the IntimacyRankAdapter
        // the list uses.
        ViewListPagerAdapter adapter = new ViewListPagerAdapter(views);
        viewPager.setAdapter(adapter);
        viewCreated = true;
        // A newly built view has not loaded yet, so a recreated view loads again once the tab is
        // visible.
        loaded = false;
        loadIfReady();
        return view;
    }


    /**
     * The pager can call this before onCreateView has run; in that case it only records
     * visibility, and loadIfReady does nothing until the view exists as well.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            loadIfReady();
        } else {
            userVisible = false;
        }

    }

    private void loadIfReady() {
        if (viewCreated && userVisible && !loaded) {
            loadRankList();
        }
    }

    private void loadRankList() {
        listView.setCanLoadMore(false);
        listView.setCanRefresh(true);
        listView.setOnRefreshListener(new IntimacyRankRefresher(this));
        listView.startRefresh();
        // Set after startRefresh so that later visibility changes do not start loading again for
        // this view.
        loaded = true;
    }

    // Accessors for the screen's helpers (unnamed package).
    public static IntimacyRankAdapter getAdapter(IntimacyRankFragment o) { return o.adapter; }
    public static PullToRefreshListView getListView(IntimacyRankFragment o) { return o.listView; }
    public static View getNoAnchor(IntimacyRankFragment o) { return o.noAnchor; }
}
