/*
 * Shows two tab labels above a CustomViewPager whose pages come from GlobalRankPagerAdapter on the
 * child fragment manager. Swiping is disabled, so the page changes only through tab clicks handled
 * in onClick. A RankTabPageChangeListener is given this fragment and can reach the tabs through
 * the static getters. initViews needs rootView, which onViewCreated stores first, because every
 * lookup goes through it.
 */
package com.valnetec.coco.rank.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CustomViewPager;

import unnamed.RankTabPageChangeListener;
import unnamed.GlobalRankPagerAdapter;

public class GlobalRankListFragment extends BaseFragment implements View.OnClickListener{

    private CustomViewPager viewPager;
    private GlobalRankPagerAdapter adapter;
    private TextView firstTab;
    private TextView secondTab;

    /**
     * Static accessors hand the tab views to helpers that hold this fragment. They return null
     * until initViews has run.
     */
    public static TextView getFirstTab(GlobalRankListFragment fragment) {
        return fragment.firstTab;
    }

    public static TextView getSecondTab(GlobalRankListFragment fragment) {
        return fragment.secondTab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.global_rank_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is inherited from BaseFragment and must be set before initViews, which resolves
        // every child view through it.
        rootView = view;
        initViews();
    }

    private void initViews() {
        viewPager = (CustomViewPager) rootView.findViewById(R.id.view_pager);
        // With scrolling off, onClick calling setCurrentItem is the only way to change page.
        viewPager.setScrollEnabled(false);
        adapter = new GlobalRankPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        // Keeps pages within two positions of the current one alive, so switching tabs does not
        // destroy and recreate their fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new RankTabPageChangeListener(this));

        firstTab = (TextView) rootView.findViewById(R.id.first_tab);
        secondTab = (TextView) rootView.findViewById(R.id.second_tab);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);

        // secondTab starts as selected with the selected colour. The pager is not moved here, so
        // it stays on item 0, which onClick also pairs with secondTab.
        firstTab.setSelected(false);
        secondTab.setSelected(true);
        firstTab.setTextColor(getResources().getColor(R.color.rank_text_unselected));
        secondTab.setTextColor(getResources().getColor(R.color.rank_text_selected));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // second_tab maps to page 0 and first_tab to page 1. Passing false switches without
            // the scroll animation.
            case R.id.second_tab:
                viewPager.setCurrentItem(0, false);
                break;

            case R.id.first_tab:
                viewPager.setCurrentItem(1, false);
                break;

            default:
                break;
        }
    }
}
