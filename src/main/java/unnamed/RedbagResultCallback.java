/*
 * Handles a refreshed red packet for OpenRedbagResultActivity: on code 0 it stores the packet in
 * the activity and redraws the result views, otherwise it toasts the error code with an empty
 * message.
 */
package unnamed;

import com.valnetec.common.redbag.OpenRedbagResultActivity;

public class RedbagResultCallback extends ResultCallback3 {

    final OpenRedbagResultActivity activity;

    public RedbagResultCallback(OpenRedbagResultActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String errMsg, Object data) {
        handleResult(result, errMsg, (RedPacket) data);
    }

    public void handleResult(int result, String errMsg, RedPacket data) {
        if (result == 0) {
            // The packet is stored before the views are updated.
            OpenRedbagResultActivity.accessSetRedbag(activity, data);
            OpenRedbagResultActivity.accessUpdateResultViews(activity);
        } else {
            ToastDialogUtil.showToastWithCode("", result);
        }
    }
}
