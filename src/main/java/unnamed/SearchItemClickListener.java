/*
 * Opens the main page of the family tapped in the search results list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.family.FamilyMainFragment;
import com.valnetec.coco.family.FamilySearchFragment;

public class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final FamilySearchFragment fragment;

    public SearchItemClickListener(FamilySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the fragment's adapter directly; the row id is not used.
        FamilyInfo info = FamilySearchFragment.getAdapter(fragment).getItem(position);
        FamilyMainFragment.start(fragment.getActivity(), info.getFamilyUid());
    }
}
