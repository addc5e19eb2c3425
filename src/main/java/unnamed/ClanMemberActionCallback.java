package unnamed;

import android.app.Activity;

/**
 * A member was appointed, demoted or removed (the member lists hear
 * TYPE_ON_CLAN_MEMBER_LIST_UPDATE and reload); a refusal is told.
 */
public class ClanMemberActionCallback extends ResultCallback3<Object> {
    final Activity activity;

    public ClanMemberActionCallback(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code != 0) {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
    }
}
