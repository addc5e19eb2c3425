/*
 * Event listener that finishes the given activity on any event, ignoring the event name and
 * payload.
 */
package unnamed;

import android.app.Activity;

public class FinishActivityListener implements EventListener {
    final Activity activity;
    public FinishActivityListener(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onEvent(String s, Object o)
    {
        activity.finish();
    }
}
