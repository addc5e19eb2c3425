package unnamed;

import android.view.View;

import com.valnetec.common.redbag.OpenRedbagResultActivity;

/**
 * Sends a red packet reply to the source it came from, then closes the screen.
 */
public class ResultActionClickListener implements View.OnClickListener {

    final OpenRedbagResultActivity activity;

    public ResultActionClickListener(OpenRedbagResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Source codes match those in OpenRedbagCallback: 2 reply channel, 3 JSON message, 1 plain
        // channel.
        if (OpenRedbagResultActivity.getSrc(activity) == 2) {
            ServiceLocator2.get(TaskApi.class).sendRedbagReply(
                    Integer.valueOf(OpenRedbagResultActivity.getSrcId(activity)),
                    OpenRedbagResultActivity.getRedbag(activity).getId(),
                    OpenRedbagResultActivity.getRedbag(activity).getMsg(),
                    OpenRedbagResultActivity.getRedbag(activity).getType(),
                    null
            );
        } else if (OpenRedbagResultActivity.getSrc(activity) == 3) {
            String contents = MessageJson.buildMsgJson(
                    OpenRedbagResultActivity.getRedbag(activity).getId(),
                    OpenRedbagResultActivity.getRedbag(activity).getType(),
                    OpenRedbagResultActivity.getRedbag(activity).getMsg());
            ServiceLocator2.get(MainApi.class).clearName(contents);
        } else if (OpenRedbagResultActivity.getSrc(activity) == 1) {
            ServiceLocator2.get(TaskApi.class).sendRedbag(
                    Integer.valueOf(OpenRedbagResultActivity.getSrcId(activity)),
                    OpenRedbagResultActivity.getRedbag(activity).getId(),
                    OpenRedbagResultActivity.getRedbag(activity).getMsg(),
                    OpenRedbagResultActivity.getRedbag(activity).getType(),
                    null);
        }
        // The activity finishes even when the source matches none of the codes, so nothing is sent
        // then.
        activity.finish();
    }
}
