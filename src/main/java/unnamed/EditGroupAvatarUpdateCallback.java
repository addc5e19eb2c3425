/*
 * Result callback for a group update on the avatar screen. It reloads the group view first in
 * every case. Then on rs 0 it shows a success toast and leaves the screen; otherwise it logs the
 * server message and shows a failure toast.
 */
package unnamed;

import com.valnetec.coco.fragment.group.EditGroupAvatarFragment;

public class EditGroupAvatarUpdateCallback extends ResultCallback3<GroupInfo> {

    final EditGroupAvatarFragment fragment;

    public EditGroupAvatarUpdateCallback(EditGroupAvatarFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int rs, String message, GroupInfo data) {
        handleAvatarUpdateResult(rs, message, data);
    }

    public void handleAvatarUpdateResult(int rs, String message, GroupInfo group) {
        fragment.reloadGroupView();
        if (0 == rs) {
            ToastDialogUtil.showToast("更新群头像成功~~");
            fragment.getActivity().onBackPressed();
        } else {
            Logger2.d(fragment.TAG, String.format("修改失败,原因%s", message));
            ToastDialogUtil.showToast(String.format("上传头像失败，原因%s", ""));
        }
    }

}
