/*
 * Child-click handler for the SelectGroupFragment's expandable group list that resolves the tapped
 * row to a GroupInfo and passes it to the fragment's selection listener.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.valnetec.coco.group.fragment.SelectGroupFragment;

public class ChildClickListener2 implements ExpandableListView.OnChildClickListener {

    final SelectGroupFragment fragment;

    public ChildClickListener2(SelectGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        // With no listener set, the tap does nothing; the listener is fetched again below rather
        // than held in a local.
        if (SelectGroupFragment.getListener(fragment) != null) {
            GroupInfo groupInfo = SelectGroupFragment.getAdapter(fragment)
                    .getChildMember(groupPosition, childPosition);
            SelectGroupFragment.getListener(fragment).onGroupSelected(groupInfo);
        }
        // Returns true in both cases, marking the click as handled.
        return true;
    }

}
