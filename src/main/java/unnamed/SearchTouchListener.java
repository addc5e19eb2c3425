/*
 * Turns a touch on the member list screen into opening the member search screen for the group
 * currently shown.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.valnetec.coco.activity.group.GroupMemberListActivity;
import com.valnetec.coco.activity.group.GroupMemberSearchActivity;

public class SearchTouchListener implements View.OnTouchListener {
    final GroupMemberListActivity activity;

    public SearchTouchListener(final GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP starts the search activity, passing the group uid as the "id" extra;
        // ACTION_DOWN and all other actions do nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                Intent intent = new Intent(activity, GroupMemberSearchActivity.class);
                intent.putExtra("id", GroupMemberListActivity.getGroup(activity).getGroup_uid());
                activity.startActivity(intent);
            }
            break;
            case MotionEvent.ACTION_DOWN:
                break;
        }
        // Returning true consumes every touch event, so the view's own touch handling does not
        // run.
        return true;
    }
}
