/*
 * Filters the clan's loaded members by nickname for the search screen and fills its adapter with
 * the matches. It closes the loading dialog first.
 */
package unnamed;

import com.valnetec.coco.clan.activity.ClanMemberSearchActivity;
import com.valnetec.core.manager.model.ClanMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The clan's members arrived for a search: those whose name holds the keyword (any case) are
 * listed; a failure is told.
 */
public class ClanMemberSearchCallback extends ResultCallback3<List<ClanMemberInfo>> {
    final ClanMemberSearchActivity activity;
    final String keyWord;

    public ClanMemberSearchCallback(ClanMemberSearchActivity activity, Object owner, String keyWord) {
        super(owner);
        this.activity = activity;
        this.keyWord = keyWord;
    }

    @Override
    public void onResult(int code, String msg, List<ClanMemberInfo> data) {
        // Dismissed before any branch, so the dialog closes on failure as well as on success.
        LoadingDialogHelper.dismissLoading();
        if (code != 0 || data == null) {
            ToastDialogUtil.showToastWithCode(msg, code);
            return;
        }
        List<ClanMemberInfo> found = new ArrayList<ClanMemberInfo>();
        for (ClanMemberInfo member : data) {
            // Only the nickname is lowered here, so the keyword must already be lower case to
            // match. Members without a nickname never match. For example, keyword "ab" finds
            // "xAbc".
            if (member.getNickName() != null && member.getNickName().toLowerCase().contains(keyWord)) {
                found.add(member);
            }
        }
        ClanMemberSearchActivity.getAdapter(activity).setMembers(found);
    }
}
