/*
 * Passes each pull-to-refresh gesture of the family list to the fragment's static refresh for this
 * fragment instance.
 */
package unnamed;

import com.valnetec.coco.family.FamilyListFragment;

/**
 * Pulling the family list reloads it.
 */
public class FamilyListRefreshListener implements RefreshListener6 {
    final FamilyListFragment fragment;

    public FamilyListRefreshListener(FamilyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        FamilyListFragment.refresh(fragment);
    }
}
