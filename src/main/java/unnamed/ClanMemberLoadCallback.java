/*
 * Ends the pull-to-refresh of the clan member list with the load's outcome. On success it stores
 * the members in the activity and hands them to the list's adapter.
 */
package unnamed;

import com.valnetec.coco.clan.activity.ClanMemberListActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.core.manager.model.ClanMemberInfo;

import java.util.List;

/**
 * The clan's members arrived: they fill the list and the refresh ends; a failure is told.
 */
public class ClanMemberLoadCallback extends ResultCallback3<List<ClanMemberInfo>> {
    final ClanMemberListActivity activity;

    public ClanMemberLoadCallback(ClanMemberListActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, List<ClanMemberInfo> data) {
        PullToRefreshListView listView = ClanMemberListActivity.getMemberListView(activity);
        // State 5 marks the refresh done and 6 marks it failed. It is set before the error check,
        // so a failed load also ends the refresh.
        listView.setRefreshState(code == 0 ? 5 : 6);
        if (code != 0 || data == null) {
            ToastDialogUtil.showToastWithCode(msg, code);
            return;
        }
        ClanMemberListActivity.setMemberList(activity, data);
        ClanMemberListActivity.getMemberAdapter(activity).setMembers(data);
    }
}
