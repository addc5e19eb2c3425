/*
 * Handles a tap on a search-history row by logging analytics event 111. When the fragment has a
 * search activity, it copies the history entry at that position into the search text and calls
 * installSlider. The entry is only read when that activity exists.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.voice.fragment.SearchVT0Fragment;
import com.valnetec.core.CocoCoreApplication;

public class SearchVT0ItemClickListener implements AdapterView.OnItemClickListener {
    final SearchVT0Fragment fragment;

    public SearchVT0ItemClickListener(SearchVT0Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Analytics.onEvent(CocoCoreApplication.getContext(), "111");
        if(SearchVT0Fragment.getSearchActivity(fragment) != null) {
            String keyword = SearchVT0Fragment.getHistoryList(fragment).get(position);
            SearchVT0Fragment.getSearchActivity(fragment).setSearchText(keyword);
            SearchVT0Fragment.getSearchActivity(fragment).installSlider();
        }
        return;
    }
}
