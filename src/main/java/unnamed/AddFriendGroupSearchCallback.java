/*
 * Receives the result of a group lookup and reports it on the add-friend fragment. It first calls
 * AddFriendFragment.submitGroupSearch. Then it either toasts that nothing was found, opens the
 * detail screen of the first group found, or toasts the error message.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupDetailActivity;
import com.valnetec.coco.fragment.add.AddFriendFragment;

import java.util.ArrayList;

public class AddFriendGroupSearchCallback extends ResultCallback3 {
    final AddFriendFragment fragment;

    public AddFriendGroupSearchCallback(AddFriendFragment addFriendFragment, Object owner) {
        super(owner);
        this.fragment = addFriendFragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        // The raw result is cast without a check, so the lookup must deliver a list of GroupInfo.
        handleGroupSearchResult(code, msg, (ArrayList) data);
    }

    public void handleGroupSearchResult(int code, String msg, ArrayList<GroupInfo> arrayList) {
        // This runs before any branch, so it happens on success, on an empty result and on an
        // error alike.
        AddFriendFragment.submitGroupSearch(this.fragment);
        if (code == 0) {
            // A zero code with a null or empty list counts as not found, not as an error.
            if (arrayList == null || arrayList.size() <= 0) {
                ToastDialogUtil.showToast("对不起，未找到相关群");
                return;
            }
            Logger2.error(AddFriendFragment.TAG, arrayList.get(0).toString());
            GroupInfo groupInfo = arrayList.get(0);
            // Only the first group is used; with three matches, only index 0's group_uid is
            // opened, with null and 1 as the last two arguments.
            GroupDetailActivity.startWithSource(this.fragment.getActivity(), groupInfo.getGroup_uid(), null, 1);
            return;
        }
        ToastDialogUtil.showToast(String.format("搜索异常，原因%s", new Object[]{msg}));
    }
}
