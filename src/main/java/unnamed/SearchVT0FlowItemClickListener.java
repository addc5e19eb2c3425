/*
 * Handles a tap on a hot-keyword tag. It logs analytics event 110 and reads the keyword at that
 * position. If the fragment has a search activity, it puts the keyword into the search text and
 * calls installSlider. It always returns true, so the tap is reported as handled.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.ui.flowlayout.FlowLayout;
import com.valnetec.coco.voice.fragment.SearchVT0Fragment;
import com.valnetec.core.CocoCoreApplication;

public class SearchVT0FlowItemClickListener implements TagClickListener {
    final SearchVT0Fragment fragment;

    public SearchVT0FlowItemClickListener(SearchVT0Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        Analytics.onEvent(CocoCoreApplication.getContext(), "110");
        String keyword = SearchVT0Fragment.getKeywords(fragment).get(position);
        if(SearchVT0Fragment.getSearchActivity(fragment) != null) {
            SearchVT0Fragment.getSearchActivity(fragment).setSearchText(keyword);
            SearchVT0Fragment.getSearchActivity(fragment).installSlider();
        }

        return true;
    }
}
