/*
 * Handles the clan menu's leave item: it takes the host activity from the menu, hides the menu
 * with its animation, then opens a confirm dialog whose positive action is a
 * ClanLeaveConfirmListener for this clan's uid.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valnetec.coco.clan.fragment.ClanMenuPop;
import com.valnetec.core.manager.model.ClanInfo;

/**
 * "退出战队" in the clan menu: asks first, then leaves the clan (its screens close once done).
 */
public class QuitClanClickListener implements View.OnClickListener {
    final ClanMenuPop fragment;
    final ClanInfo clanInfo;

    public QuitClanClickListener(ClanMenuPop fragment, ClanInfo clanInfo) {
        this.fragment = fragment;
        this.clanInfo = clanInfo;
    }

    @Override
    public void onClick(View v) {
        // Taken from the menu before it hides, because both the dialog and the leave listener use
        // it.
        FragmentActivity activity = ClanMenuPop.getHostActivity(fragment);
        fragment.hideWithAnimation();
        // The message asks the user to confirm leaving the named clan; the buttons are 取消 and 确定.
        UiUtils.showActionDialogWithTexts(activity, "退出战队", String.format("确定要退出%s吗？", clanInfo.getClanName()),
                new ClanLeaveConfirmListener(activity, clanInfo.getClanUid(), false), "取消", "确定");
    }
}
