/*
 * Opens the clan's settings and management screen from the clan menu, launching it from the menu's
 * host activity and then hiding the menu with its animation.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.clan.activity.ClanManagerActivity;
import com.valnetec.coco.clan.fragment.ClanMenuPop;

/**
 * "战队设置与管理" in the clan menu: opens the clan's settings and management.
 */
public class TeamSettingsClickListener implements View.OnClickListener {
    final ClanMenuPop fragment;

    public TeamSettingsClickListener(ClanMenuPop fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClanManagerActivity.launch(ClanMenuPop.getHostActivity(fragment));
        fragment.hideWithAnimation();
    }
}
