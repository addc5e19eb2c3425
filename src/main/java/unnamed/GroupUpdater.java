/*
 * Holds the launching activity and a group uid, together with an origin, an anchor view and a
 * mode. show starts EditGroupDescriptionActivity for that group from that activity, whichever view
 * is passed in.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.valnetec.coco.activity.group.EditGroupDescriptionActivity;

/**
 * Opens the editor of a group's summary from the group detail editor.
 */
public class GroupUpdater {
    final Activity activity;
    final String from;
    final View anchor;
    final int groupUid;
    final int mode;

    public GroupUpdater(Activity activity, String from, View anchor, int groupUid, int mode) {
        this.activity = activity;
        this.from = from;
        this.anchor = anchor;
        this.groupUid = groupUid;
        this.mode = mode;
    }

    public void show(View view) {
        EditGroupDescriptionActivity.start(activity, groupUid);
    }
}
