/*
 * Calls AddAnnouncementActivity.publish when the bound view is tapped; the text watchers control
 * whether the publish button is enabled.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.announcement.AddAnnouncementActivity;

public class ToggleClickListener implements View.OnClickListener {
    final AddAnnouncementActivity activity;


    public ToggleClickListener(AddAnnouncementActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        AddAnnouncementActivity.publish(this.activity);
    }
}
