/*
 * On load-more, calls the fragment's searchKeyword with its current search result and its
 * load-more callback. The stored result is left in place.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.SearchVT1Fragment;

public class SearchVT1LoadMoreCallback implements LoadMoreCallback5 {
    final SearchVT1Fragment fragment;

    public SearchVT1LoadMoreCallback(SearchVT1Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        SearchVT1Fragment.searchKeyword(fragment, SearchVT1Fragment.getSearchResult(fragment), SearchVT1Fragment.getLoadMoreCallback(fragment));
    }
}
