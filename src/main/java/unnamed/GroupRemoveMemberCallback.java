package unnamed;

import com.valnetec.coco.fragment.group.GroupCardFragment;

/**
 * Result of removing the member shown on a group card from the group: closes the card on success.
 */
public class GroupRemoveMemberCallback extends ResultCallback3 {
    final GroupCardFragment fragment;

    public GroupRemoveMemberCallback(GroupCardFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            ToastDialogUtil.showToast("移除成功");
            if (fragment.getActivity() != null) {
                fragment.getActivity().onBackPressed();
            }
        } else {
            ToastDialogUtil.showToast(String.format("移除失败，原因%s", message));
        }
    }
}
