/*
 * Click handler on the result screen that forwards the opened red packet (id, message, type) back
 * to where it came from, then closes the screen. Source 2 sends a reply and source 1 a plain send
 * through TaskApi, each with the source id boxed as an Integer; source 3 builds a message payload
 * and passes it to MainApi.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.redbag.OpenRedbagResultActivity;

public class ResultActionClickListener implements View.OnClickListener {

    final OpenRedbagResultActivity activity;

    public ResultActionClickListener(OpenRedbagResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (OpenRedbagResultActivity.accessSrc(activity) == 2) {
            ServiceLocator2.get(TaskApi.class).sendRedbagReply(
                    Integer.valueOf(OpenRedbagResultActivity.accessSrcId(activity)),
                    OpenRedbagResultActivity.accessRedbag(activity).getId(),
                    OpenRedbagResultActivity.accessRedbag(activity).getMsg(),
                    OpenRedbagResultActivity.accessRedbag(activity).getType(),
                    null
            );
        } else if (OpenRedbagResultActivity.accessSrc(activity) == 3) {
            // Argument order differs from the TaskApi calls here: message, type, then id.
            String contents = ShareHelper.buildMsgJson(
                    OpenRedbagResultActivity.accessRedbag(activity).getMsg(),
                    OpenRedbagResultActivity.accessRedbag(activity).getType(),
                    OpenRedbagResultActivity.accessRedbag(activity).getId());
            ServiceLocator2.get(MainApi.class).clearName(contents);
        } else if (OpenRedbagResultActivity.accessSrc(activity) == 1) {
            ServiceLocator2.get(TaskApi.class).sendRedbag(
                    Integer.valueOf(OpenRedbagResultActivity.accessSrcId(activity)),
                    OpenRedbagResultActivity.accessRedbag(activity).getId(),
                    OpenRedbagResultActivity.accessRedbag(activity).getMsg(),
                    OpenRedbagResultActivity.accessRedbag(activity).getType(),
                    null);
        }
        // Runs for any source, including one outside 1 to 3 that forwards nothing.
        activity.finish();
    }
}
