/*
 * Takes the result of a team search and either passes the team list to showResults or shows a
 * toast with the failure message.
 */
package unnamed;

import com.valnetec.coco.fragment.group.EditGroupTeamRelevanceFragment;

import java.util.List;

/**
 * Teams found for the text typed in the relevance editor.
 */
public class GroupSearchCallback extends ResultCallback3 {
    final EditGroupTeamRelevanceFragment fragment;

    public GroupSearchCallback(EditGroupTeamRelevanceFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        // A result that arrives after the fragment has left its activity is dropped, so
        // showResults never runs on a detached fragment.
        if (!fragment.isAdded()) {
            return;
        }
        if (code == 0) {
            fragment.showResults((List<TeamInfo2>) data);
        } else {
            ToastDialogUtil.showToast(String.format("搜索失败，原因%s", message));
        }
    }
}
