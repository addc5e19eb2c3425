package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.TeamGroupOpFragment;

import java.util.List;

/**
 * "Unlink a group": with groups to choose from, the user picks the one to unlink (request code
 * 101); with none there is nothing to unlink.
 */
public class QuitRelevanceClickListener implements View.OnClickListener {
    final TeamGroupOpFragment fragment;
    final List groups;

    public QuitRelevanceClickListener(TeamGroupOpFragment fragment, List groups) {
        this.fragment = fragment;
        this.groups = groups;
    }

    @Override
    public void onClick(View v) {
        if (groups == null || groups.isEmpty()) {
            ToastUtil.showToast("没有已关联的群");
            return;
        }
        RelevanceClickListener.pickGroup(fragment, 101);
    }
}
