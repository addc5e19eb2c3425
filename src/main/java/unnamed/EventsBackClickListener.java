/*
 * Closes the family events screen by finishing its activity when the back view is clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.activity.FamilyEventsActivity;

public class EventsBackClickListener implements View.OnClickListener {
    final FamilyEventsActivity activity;

    public EventsBackClickListener(FamilyEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
