package unnamed;

import com.valnetec.coco.family.FamilyListMoreFragment;

/**
 * Asks the full family list for its next page.
 */
public class FamilyListMoreLoadListener implements LoadMoreCallback5 {
    final FamilyListMoreFragment fragment;

    public FamilyListMoreLoadListener(FamilyListMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        FamilyListMoreFragment.loadMore(fragment);
    }
}
