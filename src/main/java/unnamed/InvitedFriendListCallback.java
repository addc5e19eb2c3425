/*
 * Handles one page of the invited friend list reply for InvitedFriendListActivity. Page 1 replaces
 * the adapter contents and ends the refresh state; later pages append and end the load-more state.
 * On success, it also checks whether the total is reached and advances the page counter. On
 * failure, it only ends the matching state and toasts the message with its code.
 */
package unnamed;

import com.valnetec.coco.task.activity.InvitedFriendListActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * Inner callback handling the invited friend list result.
 */
public class InvitedFriendListCallback extends ResultCallback3 {

    final InvitedFriendListActivity activity;

    public InvitedFriendListCallback(InvitedFriendListActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object result) {
        handleResult(code, message, (Map<String, Object>) result);
    }

    public void handleResult(int code, String message, Map<String, Object> result) {
        if (code == 0) {
            int total = MessageUtil.getInt(result, "total");
            ArrayList<GroupInfo2> data = MessageUtil.getList(result, "data");
            // The activity's page counter decides replace versus append, so
            // InvitedFriendReloadListener sets it to 1 before reloading.
            if (InvitedFriendListActivity.getPage(activity) == 1) {
                InvitedFriendListActivity.getAdapter(activity).setItems(data);
                InvitedFriendListActivity.getListView(activity).onRefreshComplete(7);
            } else {
                InvitedFriendListActivity.getAdapter(activity).addItems(data);
                InvitedFriendListActivity.getListView(activity).onLoadMoreComplete(7);
            }
            // When the adapter holds exactly the server total, for example 20 of 20, load-more is
            // completed with 8 instead of 7. Only an exact match triggers this.
            if (InvitedFriendListActivity.getAdapter(activity).size() == total) {
                InvitedFriendListActivity.getListView(activity).onLoadMoreComplete(8);
            }
            // The page advances only on success, so after a failure the next load requests the
            // same page again.
            InvitedFriendListActivity.nextPage(activity);
        } else {
            if (InvitedFriendListActivity.getPage(activity) == 1) {
                InvitedFriendListActivity.getListView(activity).onRefreshComplete(7);
            } else {
                InvitedFriendListActivity.getListView(activity).onLoadMoreComplete(7);
            }
            ToastDialogUtil.showToastWithCode(message, code);
        }
    }
}
