/*
 * Receives a list of ContactInfo entries and asks NewMessageDetailActivity to refresh its
 * requester only when the call succeeded with at least one entry.
 */
package unnamed;

import com.valnetec.coco.activity.NewMessageDetailActivity;

import java.util.List;

public class MessageListCallback extends ResultCallback3 {
    final NewMessageDetailActivity activity;

    public MessageListCallback(NewMessageDetailActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String msg, Object data) {
        handleMessageListResult(result, msg, (List) data);
    }

    public void handleMessageListResult(int result, String msg, List<ContactInfo> msgList) {
        // An empty list or any nonzero result leaves the screen unchanged.
        if (result == 0 && msgList.size() > 0) {
            NewMessageDetailActivity.onRefreshRequester(this.activity);
        }
    }
}
