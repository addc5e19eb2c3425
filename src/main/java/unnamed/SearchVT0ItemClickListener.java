package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.voice.fragment.SearchVT0Fragment;
import com.valnetec.core.CocoCoreApplication;

/**
 * A click on a search history row fills the keyword and runs the search.
 */
public class SearchVT0ItemClickListener implements AdapterView.OnItemClickListener {
    final SearchVT0Fragment fragment;

    public SearchVT0ItemClickListener(SearchVT0Fragment arg1) {
        super();
        this.fragment = arg1;
    }

    @Override
    public void onItemClick(AdapterView<?> arg3, View arg4, int arg5, long arg6) {
        Analytics.onEvent(CocoCoreApplication.getContext(), "111");
        // The row is looked up only when a search activity exists; the position indexes the
        // history list.
        if(SearchVT0Fragment.getSearchActivity(fragment) != null) {
            String keyword = (String) SearchVT0Fragment.getHistoryList(fragment).get(arg5);
            SearchVT0Fragment.getSearchActivity(fragment).setSearchText(keyword);
            SearchVT0Fragment.getSearchActivity(fragment).installSlider();
        }
        return;
    }
}
