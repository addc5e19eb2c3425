package unnamed;

import com.valnetec.core.manager.model.TeamBoundGroupInfo;

/**
 * A linked group's row was unlinked from the team: the list drops it (a refusal is told).
 */
public class LinkedGroupUnlinkCallback extends ResultCallback3<Object> {
    final LinkedGroupAdapter adapter;
    final int position;
    final TeamBoundGroupInfo group;

    public LinkedGroupUnlinkCallback(LinkedGroupAdapter adapter, int position, TeamBoundGroupInfo group) {
        super(adapter.activity);
        this.adapter = adapter;
        this.position = position;
        this.group = group;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code == 0) {
            adapter.onUnlinked(position, group);
        } else {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
    }
}
