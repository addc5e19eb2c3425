/*
 * Group-header click handler for the SelectGroupFragment list that always consumes the click, so
 * tapping a header never expands or collapses it.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.valnetec.coco.group.fragment.SelectGroupFragment;

public class GroupClickConsumer implements ExpandableListView.OnGroupClickListener {

    final SelectGroupFragment fragment;

    public GroupClickConsumer(SelectGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // return true to consume event and disable expand collapse event
        return true;
    }

}
