/*
 * Result callback for the description update. On rs 0 it keeps the returned group, refreshes the
 * description, shows a success toast and closes the screen with the keyboard hidden. Otherwise it
 * reloads the group view and shows the server message in a failure toast.
 */
package unnamed;

import com.valnetec.coco.fragment.group.EditGroupDescriptionFragment;

public class EditGroupDescriptionUpdateCallback extends ResultCallback3<GroupInfo> {

    final EditGroupDescriptionFragment fragment;

    public EditGroupDescriptionUpdateCallback(EditGroupDescriptionFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int rs, String message, GroupInfo data) {
        handleDescriptionUpdateResult(rs, message, data);
    }

    public void handleDescriptionUpdateResult(int rs, String message, GroupInfo group) {
        if (0 == rs) {
            fragment.setGroup(group);
            fragment.refreshDescription();
            ToastDialogUtil.showToast("修改群简介成功");
            fragment.finishAndHideKeyboard();
        } else {
            fragment.reloadGroupView();
            ToastDialogUtil.showToast(String.format("修改失败,原因%s", message));
        }
    }
}
