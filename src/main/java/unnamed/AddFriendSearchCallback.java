/*
 * Handles the result of the user lookup started by AddFriendSearchClickListener. It reaches the
 * fragment through that listener and calls submitFriendSearch. Then it opens the first found
 * contact's detail screen, or toasts that no friend was found.
 */
package unnamed;

import com.valnetec.coco.activity.ContactDetailActivity;
import com.valnetec.coco.fragment.add.AddFriendFragment;

import java.util.List;

class AddFriendSearchCallback extends ResultCallback3 {
    final AddFriendSearchClickListener clickListener;

    AddFriendSearchCallback(AddFriendSearchClickListener addFriendSearchClickListener, Object owner) {
        super(owner);
        this.clickListener = addFriendSearchClickListener;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        handleSearchResult(code, msg, (List) data);
    }

    public void handleSearchResult(int code, String msg, List<ContactInfo> list) {
        AddFriendFragment.submitFriendSearch(this.clickListener.fragment);
        // The result code is not checked, so any result with a null or empty list ends in the same
        // not-found toast.
        if (list == null || list.size() <= 0) {
            ToastDialogUtil.showToast("对不起，未找到相关好友");
            return;
        }
        ContactDetailActivity.launch(this.clickListener.fragment.getActivity(), list.get(0).getUid(), 1, 0, "");
    }
}
