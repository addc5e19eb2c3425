/*
 * Ends a clan-details load for ClanManagerActivity: the loading indicator is hidden first on every
 * outcome, then a non-zero code or missing data shows a toast with the code, and otherwise the
 * clan is stored on the activity and then shown.
 */
package unnamed;

import com.valnetec.coco.clan.activity.ClanManagerActivity;
import com.valnetec.core.manager.model.ClanInfo;

/**
 * The clan's details arrived: they are kept and shown; a failure is told.
 */
public class ClanDetailCallback extends ResultCallback3<ClanInfo> {
    final ClanManagerActivity activity;

    public ClanDetailCallback(ClanManagerActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, ClanInfo data) {
        activity.hideLoading();
        if (code != 0 || data == null) {
            ToastDialogUtil.showToastWithCode(msg, code);
            return;
        }
        ClanManagerActivity.setClanInfo(activity, data);
        ClanManagerActivity.displayClanInfo(activity, data);
    }
}
