/*
 * Returns true for every group-header click in Share2GroupListFragment's expandable list, which
 * stops the list from expanding or collapsing groups when a header is tapped.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.valnetec.coco.share.Share2GroupListFragment;

public class Share2GroupExpandListener implements ExpandableListView.OnGroupClickListener{
	final Share2GroupListFragment fragment;

    public Share2GroupExpandListener(final Share2GroupListFragment fragment) {
        super();
        this.fragment  = fragment;
    }
    
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
            long id) {
        return true;
    }
}
