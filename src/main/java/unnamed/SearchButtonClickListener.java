/*
 * Runs the family search when the search button is clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilySearchFragment;

public class SearchButtonClickListener implements View.OnClickListener {
    final FamilySearchFragment fragment;

    public SearchButtonClickListener(FamilySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FamilySearchFragment.doSearch(fragment);
    }
}
