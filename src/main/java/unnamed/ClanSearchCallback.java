/*
 * Ends the search screen's loading state. On success it puts the found clans into the adapter and
 * tells the user when none matched; on failure it shows the server's message with its code.
 */
package unnamed;

import com.valnetec.coco.clan.activity.ClanSearchActivity;
import com.valnetec.core.manager.model.ClanInfo;

import java.util.ArrayList;

/**
 * Shows the clans a search found.
 */
public class ClanSearchCallback extends ResultCallback3<ArrayList<ClanInfo>> {
    final ClanSearchActivity activity;

    public ClanSearchCallback(ClanSearchActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, ArrayList<ClanInfo> data) {
        activity.hideLoading();
        if (code == 0) {
            // Called before the empty check, so an empty or null result also reaches the adapter.
            ClanSearchActivity.getAdapter(activity).setData(data);
            if (data == null || data.isEmpty()) {
                ToastDialogUtil.showToast("没有找到相关的战队");
            }
        } else {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
    }
}
