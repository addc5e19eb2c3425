/*
 * Closes the add-announcement screen by finishing the activity when the bound view is tapped.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.announcement.AddAnnouncementActivity;

public class CloseClickListener implements View.OnClickListener {
    final AddAnnouncementActivity activity;

    public CloseClickListener(AddAnnouncementActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
