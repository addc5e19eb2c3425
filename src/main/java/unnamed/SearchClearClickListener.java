/*
 * Empties the family search input box when the clear view is clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilySearchFragment;

public class SearchClearClickListener implements View.OnClickListener {
    final FamilySearchFragment fragment;

    public SearchClearClickListener(FamilySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FamilySearchFragment.getSearchInput(fragment).setText("");
    }
}
