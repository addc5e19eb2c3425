package unnamed;

import com.valnetec.coco.redbag.activity.OpenRedbagResultActivity;

/**
 * Stores the freshly loaded red packet details on the coco result screen and redraws it; a failure
 * shows only a coded toast.
 */
public class RedPacketCallback extends ResultCallback3<RedPacket> {
    final OpenRedbagResultActivity activity;

    public RedPacketCallback(OpenRedbagResultActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int result, String errMsg, RedPacket data) {
        if (result == 0) {
            OpenRedbagResultActivity.setRedPacket(activity, data);
            OpenRedbagResultActivity.callUpdateStatusViews(activity);
        } else {
            ToastDialogUtil.showToastWithCode("", result);
        }
    }
}
