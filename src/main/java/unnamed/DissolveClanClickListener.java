/*
 * Handles the dissolve item of the clan menu: it hides the menu, then shows a confirm dialog whose
 * confirm button runs a ClanLeaveConfirmListener for this clan's uid, with true as its last
 * argument.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valnetec.coco.clan.fragment.ClanMenuPop;
import com.valnetec.core.manager.model.ClanInfo;

/**
 * "解散战队" in the clan menu: asks first, then dissolves the clan (its screens close once done).
 */
public class DissolveClanClickListener implements View.OnClickListener {
    final ClanMenuPop fragment;
    final ClanInfo clanInfo;

    public DissolveClanClickListener(ClanMenuPop fragment, ClanInfo clanInfo) {
        this.fragment = fragment;
        this.clanInfo = clanInfo;
    }

    @Override
    public void onClick(View v) {
        // The host activity is fetched once and serves both as the dialog's context and as the
        // confirm listener's activity.
        FragmentActivity activity = ClanMenuPop.getHostActivity(fragment);
        fragment.hideWithAnimation();
        // The clan name fills the "%s" of the question; the buttons are cancel, then confirm.
        UiUtils.showActionDialogWithTexts(activity, "解散战队", String.format("确定要解散%s吗？", clanInfo.getClanName()),
                new ClanLeaveConfirmListener(activity, clanInfo.getClanUid(), true), "取消", "确定");
    }
}
