/*
 * Group-click handler that returns true for every group, so the ExpandableListView treats the
 * click as handled and skips its default expand or collapse.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.valnetec.coco.fragment.contact.SameGameContactFragment;

public class SameGameGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final SameGameContactFragment fragment;

    public SameGameGroupClickListener(SameGameContactFragment sameGameContactFragment) { this.fragment = sameGameContactFragment; }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
