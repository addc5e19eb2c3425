/*
 * Opens the page of the family tapped in the full family list, taking the uid from the row's item
 * and starting from the fragment's activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.family.FamilyListMoreFragment;
import com.valnetec.coco.family.FamilyMainFragment;

/**
 * A family of the list was tapped: its page opens.
 */
public class FamilyListMoreItemClickListener implements AdapterView.OnItemClickListener {
    final FamilyListMoreFragment fragment;

    public FamilyListMoreItemClickListener(FamilyListMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Only FamilyInfo items open a page; a null or other item is ignored.
        if (item instanceof FamilyInfo) {
            FamilyMainFragment.start(fragment.getActivity(), ((FamilyInfo) item).getFamilyUid());
        }
    }
}
