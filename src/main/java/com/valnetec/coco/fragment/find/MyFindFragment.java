/*
 * Builds a menu screen with a title bar and four entry rows. Each row gets its own click listener
 * class, which decides what opens. The fourth row gets a listener but is then hidden with GONE, so
 * it takes no space and cannot be tapped.
 */
package com.valnetec.coco.fragment.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.FindNearByGcClickListener;
import unnamed.FindRecruitGroupClickListener2;
import unnamed.FindSameGzcClickListener;
import unnamed.FindTopRankGameClickListener;
import unnamed.MyFindBackClickListener;

public class MyFindFragment extends BaseFragment {
    private RelativeLayout gameZoneEntry;
    private RelativeLayout nearbyEntry;
    private RelativeLayout recruitEntry;
    private RelativeLayout hiddenEntry;

    public MyFindFragment() {
        super();
    }

    public static MyFindFragment newInstance() {
        MyFindFragment fragment = new MyFindFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the layout's root layout parameters are not resolved
        // against a container.
        rootView = inflater.inflate(R.layout.coco6_fragment_my_find, null);
        initTitleBar();
        initViews();
        return rootView;
    }

    /**
     * Protected, so a subclass can replace the title setup; onCreateView calls it before
     * initViews.
     */
    protected void initTitleBar() {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.titlebar);
        titleBar.setMiddleTitle(R.string.menu_title_find);
        titleBar.setLeftImageClickListener(new MyFindBackClickListener(this));
    }

    private void initViews() {
        gameZoneEntry = (RelativeLayout) rootView.findViewById(R.id.item_game_zone);
        // The listener class, not the field name, decides where each row leads; this row uses
        // FindNearByGcClickListener.
        gameZoneEntry.setOnClickListener(new FindNearByGcClickListener(this));
        nearbyEntry = (RelativeLayout) rootView.findViewById(R.id.item_nearby);
        nearbyEntry.setOnClickListener(new FindSameGzcClickListener(this));
        recruitEntry = (RelativeLayout) rootView.findViewById(R.id.item_recruit);
        recruitEntry.setOnClickListener(new FindRecruitGroupClickListener2(this));
        hiddenEntry = (RelativeLayout) rootView.findViewById(R.id.item_hidden);
        hiddenEntry.setOnClickListener(new FindTopRankGameClickListener(this));
        // The listener set above stays attached, but a GONE view takes no space and receives no
        // clicks.
        hiddenEntry.setVisibility(View.GONE);
    }
}
