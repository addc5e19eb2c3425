/*
 * On refresh, clears the stored search result to null before calling searchKeyword with that
 * result and the fragment's search callback. The load-more path, by contrast, keeps the stored
 * result.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.SearchVT1Fragment;

public class SearchVT1RefreshCallback implements RefreshListener6 {
    final SearchVT1Fragment fragment;

    public SearchVT1RefreshCallback(SearchVT1Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        SearchVT1Fragment.setSearchResult(fragment, null);
        SearchVT1Fragment.searchKeyword(fragment, SearchVT1Fragment.getSearchResult(fragment), SearchVT1Fragment.getSearchCallback(fragment));
    }
}
