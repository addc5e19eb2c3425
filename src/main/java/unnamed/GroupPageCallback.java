package unnamed;

import com.valnetec.coco.fragment.TeamGroupOpFragment;

/**
 * A page of the user's groups (from offset, around groupId) arrived: the wait ends and the page
 * shows the team again; a failure is shown.
 */
public class GroupPageCallback extends MyGroupsCallback {
    final int offset;
    final int groupId;

    public GroupPageCallback(Object owner, TeamGroupOpFragment fragment, int offset, int groupId) {
        super(owner, fragment);
        this.offset = offset;
        this.groupId = groupId;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        super.onResult(code, msg, data);
        if (code == 0 && fragment.isAdded()) {
            TeamGroupOpFragment.refresh(fragment);
        }
    }
}
