package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;

/**
 * While the team screen is in front, asks every minute how many replies to me are unread and
 * shows the count.
 */
public class RefreshHelper implements Runnable {
    private static final long PERIOD = 60 * 1000L;
    final TeamDetailActivity activity;
    private final Handler handler;
    private boolean running;

    public RefreshHelper(TeamDetailActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    public void start() {
        running = true;
        handler.removeCallbacks(this);
        handler.postDelayed(this, PERIOD);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (running) {
            ServiceLocator2.get(TeamService.class).loadReplyCount(new UnreadCountCallback(activity, activity));
            handler.postDelayed(this, PERIOD);
        }
    }
}
