/*
 * Click listener that opens the add-announcement screen from the announcement list. It passes the
 * list activity as context and reads its uid field at click time, not at construction.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.announcement.AddAnnouncementActivity;
import com.valnetec.coco.family.announcement.AnnouncementListActivity;

public class AddAnnouncementClickListener implements View.OnClickListener {

    final AnnouncementListActivity activity;

    public AddAnnouncementClickListener(AnnouncementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddAnnouncementActivity.launch(activity, activity.uid);
    }
}
