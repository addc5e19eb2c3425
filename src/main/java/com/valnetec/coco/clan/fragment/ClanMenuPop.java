/*
 * Builds a popup menu of clan actions from the current user's standing in their own clan, fetched
 * from the clan service and the user manager each time initMenu runs. A settings item may come
 * first, followed by exactly one leave item: dissolve when the user owns the clan, quit otherwise.
 * Each listener receives this popup, and getHostActivity returns the activity captured during
 * initMenu.
 */
package com.valnetec.coco.clan.fragment;

import android.support.v4.app.FragmentActivity;

import com.valnetec.coco.R;

import com.valnetec.common.ui.dialog.CustomPopupFragment;

import unnamed.UserManager;
import com.valnetec.core.manager.model.ClanInfo;
import unnamed.ClanService;
import unnamed.AccountInfo;
import unnamed.DissolveClanClickListener;
import unnamed.QuitClanClickListener;
import unnamed.ServiceLocator;
import unnamed.TeamSettingsClickListener;

public class ClanMenuPop extends CustomPopupFragment {
    private FragmentActivity activity;

    @Override
    public void initMenu() {
        ClanInfo myClanInfo = ServiceLocator.getService(ClanService.class).getMyClan();
        // Captured here so getHostActivity has a value once the menu items exist.
        activity = getActivity();
        AccountInfo currentUser = ServiceLocator.getService(UserManager.class).getCurrentUser();

        // member status 1 and 2 may manage the clan
        if (myClanInfo.getMemStatus() == 1 
                || myClanInfo.getMemStatus() == 2) {
            addMenuItem("战队设置与管理", R.drawable.clan_menu_settings, new TeamSettingsClickListener(
                this));
        }
        
        // Ownership is decided by comparing the clan owner with the current user's uid. Every user
        // gets one of the two exit items.
        if (myClanInfo.getOwner() == currentUser.getUid()) {
            addMenuItem("解散战队", R.drawable.clan_menu_exit,
                    new DissolveClanClickListener(this, myClanInfo));
        } else {
            addMenuItem("退出战队", R.drawable.clan_menu_exit,
                    new QuitClanClickListener(this, myClanInfo));
        }        
    }

    /**
     * Static accessor for the listeners; null until initMenu has run.
     */
    public static FragmentActivity getHostActivity(ClanMenuPop parent) {
        return parent.activity;
    }
}
