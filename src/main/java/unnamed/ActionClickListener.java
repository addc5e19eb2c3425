/*
 * Resends the opened red packet to the place it came from, chosen by the activity's source type,
 * then finishes the result screen.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.redbag.activity.OpenRedbagResultActivity;

/**
 * Sends the red packet again to where it came from (1 chat, 2 group, 3 voice room), then closes
 * the coco result screen.
 */
public class ActionClickListener implements View.OnClickListener {
    final OpenRedbagResultActivity activity;

    public ActionClickListener(OpenRedbagResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RedPacket redPacket = OpenRedbagResultActivity.getRedPacket(activity);
        int src = OpenRedbagResultActivity.getSrcType(activity);
        // 2 replies into a group through sendRedbagReply and 1 sends into a chat through
        // sendRedbag, both keyed by the source id; 3 posts the packet's message JSON through
        // clearName; any other value sends nothing.
        if (src == 2) {
            ServiceLocator2.get(TaskApi.class).sendRedbagReply(Integer.valueOf(OpenRedbagResultActivity.getSrcId(activity)),
                    redPacket.getId(), redPacket.getMsg(), redPacket.getType(), null);
        } else if (src == 3) {
            ServiceLocator2.get(MainApi.class).clearName(
                    ShareHelper.buildMsgJson(redPacket.getMsg(), redPacket.getType(), redPacket.getId()));
        } else if (src == 1) {
            ServiceLocator2.get(TaskApi.class).sendRedbag(Integer.valueOf(OpenRedbagResultActivity.getSrcId(activity)),
                    redPacket.getId(), redPacket.getMsg(), redPacket.getType(), null);
        }
        // Runs for every source type, unknown ones included, so the screen closes whether or not
        // anything was sent.
        activity.finish();
    }
}
