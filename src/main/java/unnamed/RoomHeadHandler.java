/*
 * Handler on the presenter's work thread that reaches its presenter through WeakHandler and routes
 * every message to handleWorkMessage.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

public class RoomHeadHandler extends WeakHandler<RoomHeadPresenter2> {

    public RoomHeadHandler(RoomHeadPresenter2 presenter, Looper looper) {
        super(presenter, looper);
    }

    @Override
    public boolean hasTarget(RoomHeadPresenter2 presenter) {
        // Reports a target only when the presenter exists and isPaused() is true.
        return presenter != null && presenter.isPaused();
    }

    @Override
    protected void onMessage(RoomHeadPresenter2 presenter, Message msg) {
        presenter.handleWorkMessage(this, msg);
    }
}
