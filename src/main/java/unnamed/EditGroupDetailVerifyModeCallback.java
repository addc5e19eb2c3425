/*
 * Result callback for the verify-mode update. It hides the loading view first. On rs 0 it keeps
 * the returned group, shows a success toast and shows the mode's label; otherwise it shows the
 * server message.
 */
package unnamed;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.group.EditGroupDetailFragment;

public class EditGroupDetailVerifyModeCallback extends ResultCallback3<GroupInfo> {

    final EditGroupDetailFragment fragment;

    public EditGroupDetailVerifyModeCallback(EditGroupDetailFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int rs, String message, GroupInfo data) {
        handleVerifyModeResult(rs, message, data);
    }

    public void handleVerifyModeResult(int rs, String message, GroupInfo group) {
        fragment.hideLoading();
        if (0 == rs) {
            fragment.setGroup(group);
            ToastDialogUtil.showToastRes(R.string.update_group_verify_mode_success);
            // Modes start at 1, so mode 2 shows getVerifyModes()[1]; a mode outside the array's
            // range would throw.
            fragment.getVerifyModeView().setText(
                    fragment.getVerifyModes()[fragment.getGroup().getVerify_mode() - 1]);
        } else {
            ToastDialogUtil.showToast(String.format("修改失败,原因%s", message));
        }
    }
}
