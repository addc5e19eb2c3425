package unnamed;

import com.valnetec.coco.clan.activity.ClanSpaceActivity;
import com.valnetec.core.manager.model.ClanInfo;

/**
 * The clan arrived: it is kept and the space redrawn; a failure is told.
 */
public class ClanInfoCallback extends ResultCallback3<ClanInfo> {
    final ClanSpaceActivity activity;

    public ClanInfoCallback(ClanSpaceActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, ClanInfo data) {
        if (code != 0 || data == null) {
            ToastDialogUtil.showToastWithCode(msg, code);
            return;
        }
        ClanSpaceActivity.setClanInfo(activity, data);
        ClanSpaceActivity.refreshViews(activity);
    }
}
