/*
 * Consumes every group click in an expandable list by returning true, so tapping a group header
 * never expands or collapses it.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.valnetec.coco.voice.activity.MyVoiceTeamsActivity;

public class GroupClickBlocker3 implements ExpandableListView.OnGroupClickListener {

    public GroupClickBlocker3(MyVoiceTeamsActivity father) {
        this.activity = father;
    }

    @Override
    public boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final long id) {
        return true;
    }

    final MyVoiceTeamsActivity activity;
}
