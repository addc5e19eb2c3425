/*
 * Handles a PublicAccount list result by handing its first entry to
 * PublicSubscribeChatActivity.setSubscribeInfo.
 */
package unnamed;

import com.valnetec.coco.activity.PublicSubscribeChatActivity;

import java.util.List;

public class PublicSubscribeListCallback extends ResultCallback3 {
    final PublicSubscribeChatActivity activity;

    public PublicSubscribeListCallback(PublicSubscribeChatActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String msg, Object data) {
        handleListResult(result, msg, (List) data);
    }

    public void handleListResult(int result, String msg, List<PublicAccount> list) {
        // Failure, a null list or an empty list all leave the activity unchanged; entries after
        // the first are ignored.
        if (result == 0 && list != null && list.size() > 0) {
            PublicSubscribeChatActivity.setSubscribeInfo(this.activity, list.get(0));
        }
    }
}
