package unnamed;

import com.valnetec.coco.family.FamilyListMoreFragment;

/**
 * Pulling the full family list reloads it from the first page.
 */
public class FamilyListMoreRefreshListener implements RefreshListener6 {
    final FamilyListMoreFragment fragment;

    public FamilyListMoreRefreshListener(FamilyListMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        FamilyListMoreFragment.refresh(fragment);
    }
}
