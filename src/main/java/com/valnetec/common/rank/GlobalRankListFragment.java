/*
 * Builds the tab strip and pages of the global ranking. A RankImageViewIndicator inside a
 * horizontal scroll view shows the tab icons, and a CustomViewPager shows the child fragments of a
 * RankPagerAdapter. GlobalRankTabClickListener and GlobalRankPageChangeListener handle tab clicks
 * and page changes, reaching the indicator, scroll view, pager, adapter and host listener through
 * the static accessors. After setup, the first tab is selected and its icon array is reported to
 * the host activity so that the title bar matches it.
 */
package com.valnetec.common.rank;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CustomViewPager;
import com.valnetec.common.ui.widget.RankImageViewIndicator;

import unnamed.GlobalRankPageChangeListener;
import unnamed.GlobalRankTabClickListener;
import unnamed.OnItemClickListener;
import unnamed.RankDataListener;
import unnamed.RankPagerAdapter;

public class GlobalRankListFragment extends BaseFragment {

    private HorizontalScrollView indicatorScroll;
    private RankImageViewIndicator indicator;
    private RankDataListener listener;
    private CustomViewPager viewPager;
    private RankPagerAdapter pagerAdapter;
    private int screenWidth;
    private OnItemClickListener<Object> indicatorItemClickListener = new GlobalRankTabClickListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The screen must implement RankDataListener, or this cast throws ClassCastException on
        // attach. Run through DLProxyActivity (the plug-in build), the activity is the proxy and the
        // screen is the one it hosts.
        listener = (RankDataListener) getBaseActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_global_rank_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        setupViews();
    }

    private void setupViews() {
        indicatorScroll = (HorizontalScrollView) findViewById2(R.id.global_rank_indicator_scroll);
        indicator = (RankImageViewIndicator) findViewById2(R.id.global_rank_indicator);
        pagerAdapter = new RankPagerAdapter(getChildFragmentManager());
        // The indicator is filled from copyTabIcons of this first adapter instance. The field is
        // then replaced by a second instance below, and that second one is what the pager and
        // getPagerAdapter use.
        indicator.setData(pagerAdapter.copyTabIcons());
        indicator.setOnItemClickListener(indicatorItemClickListener);
        viewPager = (CustomViewPager) findViewById2(R.id.ranking_view_pager);
        pagerAdapter = new RankPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so every page stays alive and switching tabs
        // never destroys a child fragment's view.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setOnPageChangeListener(new GlobalRankPageChangeListener(this));
        // The page-change listener is not called for the page shown after setAdapter, so tab 0 is
        // selected and reported by hand here.
        indicator.setSelectedItem(0);
        // listener is assigned in onAttach, which runs before the view is created.
        if (listener != null) {
            listener.onItemsChanged(0, pagerAdapter.getTabIcon(0));
        }
    }

    // Accessors used by the listener classes.

    public static RankImageViewIndicator getIndicator(GlobalRankListFragment fragment) {
        return fragment.indicator;
    }

    public static HorizontalScrollView getIndicatorScroll(GlobalRankListFragment fragment) {
        return fragment.indicatorScroll;
    }

    public static RankDataListener getListener(GlobalRankListFragment fragment) {
        return fragment.listener;
    }

    public static RankPagerAdapter getPagerAdapter(GlobalRankListFragment fragment) {
        return fragment.pagerAdapter;
    }

    public static CustomViewPager getViewPager(GlobalRankListFragment fragment) {
        return fragment.viewPager;
    }
}
