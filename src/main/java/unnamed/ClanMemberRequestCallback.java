/*
 * Reports the outcome of a member request for one role to the status list activity, which gets a
 * call on success and on failure.
 */
package unnamed;

import com.valnetec.coco.clan.activity.ClanMemberStatusListActivity;
import com.valnetec.core.manager.model.ClanMemberInfo;

import java.util.List;

/**
 * The members of a role arrived (null on failure, which is told).
 */
public class ClanMemberRequestCallback extends ResultCallback3<List<ClanMemberInfo>> {
    final ClanMemberStatusListActivity activity;

    public ClanMemberRequestCallback(ClanMemberStatusListActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, List<ClanMemberInfo> data) {
        if (code != 0) {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
        // Any data that comes with a non-zero code is dropped, so the activity sees null for every
        // failure.
        activity.onMembersLoaded(code == 0 ? data : null);
    }
}
