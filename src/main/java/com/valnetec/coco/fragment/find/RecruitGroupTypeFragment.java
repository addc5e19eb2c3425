/*
 * Lets the user pick the kind of recruit group to browse and reports the choice as an event.
 * initViews binds five option buttons to listener objects given this fragment and shows one of
 * three panels for selectedType. For type 2 it also pushes a RecruitGroupGListFragment holding
 * selectedGroup. sendTypeSelection posts a TypeSelectEvent and, for types 0 and 3, leaves this
 * screen through popBackOrFinish.
 */
package com.valnetec.coco.fragment.find;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;

import unnamed.RecruitGroupTypeRefreshClickListener;
import unnamed.RecruitGroupTypeRetryClickListener;
import unnamed.RecruitGroupTypeResetClickListener;
import unnamed.RecruitGroupTypeOpenListClickListener;
import unnamed.RecruitGroupTypeThirdClickListener;
import unnamed.TypeSelectEvent;
import unnamed.GameInfo;
import unnamed.EventManager;

public class RecruitGroupTypeFragment extends BaseFragment
{

    private View typeRootView;

    private View typeOptionOne, typeOptionTwo, typeOptionThree, typeOptionFour, typeOptionFive;
    private View panelOne, panelTwo, panelThree;

    /**
     * Chooses the panel in showPanel: types 0, 2 and 3 each show one panel.
     */
    private int selectedType;

    /**
     * Handed to the game list fragment when selectedType is 2.
     */
    private GameInfo selectedGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        typeRootView = inflater.inflate(R.layout.recruit_group_type_fragment, container, false);

        initViews();

        return typeRootView;
    }

    private void initViews()
    {
        typeOptionOne = typeRootView.findViewById(R.id.recruit_group_type_choose_refresh_btn);
        typeOptionOne.setOnClickListener(new RecruitGroupTypeRefreshClickListener(this));

        typeOptionTwo = typeRootView.findViewById(R.id.recruit_group_type_choose_retry_btn);
        typeOptionTwo.setOnClickListener(new RecruitGroupTypeRetryClickListener(this));

        typeOptionThree = typeRootView.findViewById(R.id.recruit_group_type_choose_reset_btn);
        typeOptionThree.setOnClickListener(new RecruitGroupTypeResetClickListener(this));

        typeOptionFour = typeRootView.findViewById(R.id.recruit_group_type_choose_opengroup_btn);
        typeOptionFour.setOnClickListener(new RecruitGroupTypeOpenListClickListener(this));

        typeOptionFive = typeRootView.findViewById(R.id.recruit_group_type_choose_other_btn);
        typeOptionFive.setOnClickListener(new RecruitGroupTypeThirdClickListener(this));

        panelOne = typeRootView.findViewById(R.id.recruit_group_type_choose_panel_1);
        panelTwo = typeRootView.findViewById(R.id.recruit_group_type_choose_panel_2);
        panelThree = typeRootView.findViewById(R.id.recruit_group_type_choose_panel_3);

        showPanel(selectedType);

        // Type 2 opens the game list on top at once, passing selectedGroup as its selected game.
        if (selectedType == 2)
        {
            RecruitGroupGListFragment listFragment = RecruitGroupGListFragment.newInstance();
            listFragment.setSelectedGame(selectedGroup);
            addFragment(listFragment);
        }
    }

    @Override
    public void addFragment(Fragment fragment)
    {
        // A null fragment is ignored.
        if (fragment != null)
        {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // Added to the back stack, so Back removes the added fragment and returns here.
            transaction.addToBackStack(null);
            // Enter, exit, pop-enter and pop-exit animations: forward slides in from the right,
            // and returning slides back in from the left.
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            // add, not replace: this fragment stays in main_layout beneath the new one.
            transaction.add(R.id.main_layout, fragment).commit();
        }
    }

    private void sendTypeSelection(int eventId, int type)
    {
        // Posted under the full event name string with the event id and the type; listeners
        // registered under that name receive it.
        EventManager.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_FIND_RECRUIT_GROUP_SELECT_TYPE", new TypeSelectEvent(eventId, type));

        // Types 0 and 3 end the choice, so the screen closes; other types keep it open.
        if (type == 0 || type == 3)
        {
            popBackOrFinish();
        }
    }

    @Override
    public void popBackOrFinish()
    {
        // With one entry or none on the back stack there is nothing to pop back to, so the whole
        // activity finishes. Example: a count of 3 pops one entry and leaves 2.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() <= 1)
        {
            getActivity().finish();
        }
        else
        {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    private void showPanel(int type)
    {
        // Any other type leaves the three panels as they are.
        switch (type)
        {
            case 0:
                panelOne.setVisibility(View.VISIBLE);
                panelTwo.setVisibility(View.GONE);
                panelThree.setVisibility(View.GONE);
                break;
            case 2:
                panelOne.setVisibility(View.GONE);
                panelTwo.setVisibility(View.VISIBLE);
                panelThree.setVisibility(View.GONE);
                break;
            case 3:
                panelOne.setVisibility(View.GONE);
                panelTwo.setVisibility(View.GONE);
                panelThree.setVisibility(View.VISIBLE);
                break;
        }
    }

    public static GameInfo getSelectedGroup(RecruitGroupTypeFragment o) {
        return o.selectedGroup;
    }

    /**
     * Static entry points for other classes holding this fragment.
     */
    public static void reportTypeSelection(RecruitGroupTypeFragment o, int eventId, int type) {
        o.sendTypeSelection(eventId, type);
    }

    public static void showPanelFor(RecruitGroupTypeFragment o, int type) {
        o.showPanel(type);
    }
}
