/*
 * Result callback for the group-name update. It refreshes the fragment in every case. Then on rs 0
 * it keeps the returned group, shows a success toast and goes back; otherwise it shows the server
 * message in a toast.
 */
package unnamed;

import com.valnetec.coco.fragment.group.EditGroupNameFragment;

public class EditGroupNameUpdateCallback extends ResultCallback3<GroupInfo> {

    final EditGroupNameFragment fragment;

    public EditGroupNameUpdateCallback(EditGroupNameFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int rs, String message, GroupInfo data) {
        handleNameUpdateResult(rs, message, data);
    }

    public void handleNameUpdateResult(int rs, String message, GroupInfo group) {
        fragment.refresh();
        if (0 == rs) {
            fragment.setGroup(group);
            ToastDialogUtil.showToast("修改群名成功");
            fragment.getActivity().onBackPressed();
        } else {

            ToastDialogUtil.showToast(String.format("修改失败,原因%s", message));
        }
    }
}
