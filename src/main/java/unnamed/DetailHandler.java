/*
 * Reloads the team detail screen on message 1 and ignores every other message code.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;

/**
 * The team screen's handler: message 1 reloads the screen.
 */
public class DetailHandler extends Handler {
    final TeamDetailActivity activity;

    public DetailHandler(TeamDetailActivity activity) {
        // Bound to the main looper, so reloadAll runs on the UI thread whichever thread sends the
        // message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.reloadAll();
        }
    }
}
