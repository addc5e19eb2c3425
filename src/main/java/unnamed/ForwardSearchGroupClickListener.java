/*
 * Consumes every group-header click in ForwardSearchActivity's expandable list by returning true,
 * so a header tap does not trigger the list's own expand or collapse.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.valnetec.coco.share.ForwardSearchActivity;

public class ForwardSearchGroupClickListener implements ExpandableListView.OnGroupClickListener{

    final ForwardSearchActivity activity;

    public ForwardSearchGroupClickListener(final ForwardSearchActivity activity) {
        super();
        this.activity = activity;
    }

    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                long id) {
        return true;
    }

}
