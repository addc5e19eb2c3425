/*
 * Returns the chosen group to SelectGroupActivity: a click hands the group's uid to the activity's
 * setResult and then finishes the activity, so the result is set before it closes.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.group.activity.SelectGroupActivity;

public class SelectGroupClickListener implements View.OnClickListener {
    final SelectGroupActivity activity;
    final GroupInfo groupInfo;

    public SelectGroupClickListener(SelectGroupActivity selectGroupActivity, GroupInfo groupInfo) {
        this.activity = selectGroupActivity;
        this.groupInfo = groupInfo;
    }

    @Override
    public void onClick(View view) {
        this.activity.setResult(this.groupInfo.getGroup_uid());
        this.activity.finish();
    }
}
