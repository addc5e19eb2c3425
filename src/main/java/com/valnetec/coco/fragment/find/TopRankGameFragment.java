/*
 * Shows the top-ranked games screen, setting up only a title bar here: the title text and a back
 * listener given this fragment.
 */
package com.valnetec.coco.fragment.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.TopRankGameBackListener;

public class TopRankGameFragment extends BaseFragment
{

    /**
     * Takes no arguments, so nothing is stored in a Bundle.
     */
    public static TopRankGameFragment newInstance()
    {
        TopRankGameFragment fragment = new TopRankGameFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent; initViews reads rootView, so it must follow this assignment.
        rootView = inflater.inflate(R.layout.top_rank_game_fragment, null);
        initViews();

        return rootView;
    }

    private void initViews()
    {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.view_title_bar);
        titleBar.setMiddleTitle(R.string.toprank_game_title);
        titleBar.setLeftImageClickListener(new TopRankGameBackListener(this));
    }
}
