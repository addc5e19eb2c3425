/*
 * Opens the page of a tapped family in the family list, using the row item's family uid and
 * starting from the fragment's activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.family.FamilyListFragment;
import com.valnetec.coco.family.FamilyMainFragment;

/**
 * A family of the list was tapped: its page opens.
 */
public class FamilyListItemClickListener implements AdapterView.OnItemClickListener {
    final FamilyListFragment fragment;

    public FamilyListItemClickListener(FamilyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Any row whose item is not a FamilyInfo, including a null item, does nothing.
        if (item instanceof FamilyInfo) {
            FamilyMainFragment.start(fragment.getActivity(), ((FamilyInfo) item).getFamilyUid());
        }
    }
}
