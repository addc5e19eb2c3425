/*
 * Calls finish directly, which skips the activity's onBackPressed, unlike the title bar's
 * LeftImageClickListener.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.announcement.AnnouncementListActivity;

/**
 * The back arrow of the family announcement list.
 */
public class ListBackClickListener implements View.OnClickListener {
    final AnnouncementListActivity activity;

    public ListBackClickListener(AnnouncementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
