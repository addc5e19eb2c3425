/*
 * Links the group to the team picked in the relevance editor. With no pick it only shows a toast.
 * Otherwise it shows a loading dialog and calls TeamService.linkGroup with the team id, the group
 * uid and 0. On the answer it hides the loading dialog, then finishes the activity on success or
 * shows the failure message.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.group.EditGroupTeamRelevanceFragment;

/**
 * Confirms the relevance editor: links the group to the picked team, then leaves on success.
 */
public class EditRelevanceConfirmClickListener implements View.OnClickListener {
    final EditGroupTeamRelevanceFragment fragment;

    public EditRelevanceConfirmClickListener(EditGroupTeamRelevanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TeamInfo2 team = fragment.getSelectedGroup();
        if (team == null) {
            ToastDialogUtil.showToast("请选择要关联的圈子");
            return;
        }
        ToastDialogUtil.showLoadingWithText("正在关联…", fragment.getActivity());
        ServiceLocator.get(TeamService.class).linkGroup(team.getTeamId(), fragment.getGroupInfo().getGroup_uid(), 0,
                new ResultCallback3(fragment) {
                    @Override
                    public void onResult(int code, String message, Object data) {
                        ToastDialogUtil.dismissLoading();
                        if (code == 0) {
                            ToastDialogUtil.showToast("关联成功");
                            // The answer can arrive after the fragment has lost its activity, so
                            // finish runs only while one is still attached.
                            if (fragment.getActivity() != null) {
                                fragment.getActivity().finish();
                            }
                        } else {
                            ToastDialogUtil.showToast(String.format("关联失败，原因%s", message));
                        }
                    }
                });
    }
}
