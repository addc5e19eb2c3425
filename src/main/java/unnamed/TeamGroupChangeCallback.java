package unnamed;

import com.valnetec.coco.fragment.TeamGroupOpFragment;

/**
 * A group was linked to or unlinked from the team: the page shows the team again, or the failure.
 */
public class TeamGroupChangeCallback extends ResultCallback3 {
    final TeamGroupOpFragment fragment;

    public TeamGroupChangeCallback(Object owner, TeamGroupOpFragment fragment) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code == 0) {
            if (fragment.isAdded()) {
                TeamGroupOpFragment.refresh(fragment);
            }
        } else {
            ToastUtil.showToast(msg);
        }
    }
}
