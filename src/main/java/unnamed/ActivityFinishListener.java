/*
 * Click listener that closes the announcement detail screen by finishing the activity it was built
 * with, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.announcement.AnnouncementDetailActivity;

public class ActivityFinishListener implements View.OnClickListener {

    final AnnouncementDetailActivity activity;

    public ActivityFinishListener(AnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
