/*
 * Shows a fixed game detail screen. onCreateView inflates the layout into the container without
 * attaching it, and initViews sets the title and hands back clicks to
 * TopRankGameDetailBackListener.
 */
package com.valnetec.coco.fragment.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.TopRankGameDetailBackListener;

public class TopRankGameDetailFragment extends BaseFragment
{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.top_rank_game_detail_fragment, container, false);
        initViews();
        return rootView;
    }

    /**
     * Protected, so a subclass can override it; it reads rootView, so it must run after the
     * inflate above.
     */
    protected void initViews()
    {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.view_title_bar);
        titleBar.setMiddleTitle(R.string.toprank_game_game_detail);
        titleBar.setLeftImageClickListener(new TopRankGameDetailBackListener(this));
    }
}
