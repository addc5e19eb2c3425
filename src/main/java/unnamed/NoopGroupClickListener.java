/*
 * Group-click handler that returns true for every click. This tells ExpandableListView the click
 * is handled, so the group neither expands nor collapses.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.valnetec.coco.fragment.contact.NewFragment;

/**
 * 阻止点击
 */
public class NoopGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final NewFragment fragment;

    public NoopGroupClickListener(NewFragment newFragment) { this.fragment = newFragment; }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
