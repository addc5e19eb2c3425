/*
 * Handles a pull-to-refresh by asking the events activity to load its events again.
 */
package unnamed;

import com.valnetec.coco.family.activity.FamilyEventsActivity;

public class EventsRefreshListener implements RefreshListener6 {
    final FamilyEventsActivity activity;

    public EventsRefreshListener(FamilyEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        FamilyEventsActivity.callLoadEvents(activity);
    }
}
