package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Confirmed leaving a clan: the clan is dissolved (its owner) or left (anyone else); once done the
 * clan screen closes, a refusal is told. It is also the request's callback.
 */
public class ClanLeaveConfirmListener extends ResultCallback3<Object> implements View.OnClickListener {
    final Activity activity;
    final int clanUid;
    final boolean dissolve;

    public ClanLeaveConfirmListener(Activity activity, int clanUid, boolean dissolve) {
        super(activity);
        this.activity = activity;
        this.clanUid = clanUid;
        this.dissolve = dissolve;
    }

    @Override
    public void onClick(View v) {
        if (dissolve) {
            ServiceLocator2.get(ClanService.class).dissolveClan(clanUid, this);
        } else {
            ServiceLocator2.get(ClanService.class).quitClan(clanUid, this);
        }
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code == 0) {
            activity.finish();
        } else {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
    }
}
