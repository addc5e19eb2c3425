/*
 * Click listener for the announcement list's back control; any click finishes the list activity it
 * was given.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.announcement.AnnouncementListActivity;

public class BackClickListener2 implements View.OnClickListener {

    final AnnouncementListActivity activity;

    public BackClickListener2(AnnouncementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
