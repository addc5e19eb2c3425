/*
 * Consumes every group-header click by returning true, so the ExpandableListView never runs its
 * own expand or collapse on click.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.valnetec.coco.voice.fragment.VRSetFansGroupFragment;

public class NoGroupExpandListener implements ExpandableListView.OnGroupClickListener {
    final VRSetFansGroupFragment fragment;
    
    public NoGroupExpandListener(VRSetFansGroupFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return true;
    }
}
