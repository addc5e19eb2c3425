package unnamed;

import com.valnetec.coco.voice.fragment.SearchVT0Fragment;

/**
 * Redraws the search history list when a data change event arrives.
 */
public class SearchVT0RefreshListener implements EventListener {
    final SearchVT0Fragment fragment;

    public SearchVT0RefreshListener(SearchVT0Fragment arg1) {
        super();
        this.fragment = arg1;
    }

    @Override
    public void onEvent(String arg1, Object arg2) {
        this.handleDataSetChanged(arg1, ((IndexedValue)arg2));
    }

    public void handleDataSetChanged(String arg1, IndexedValue<Integer> arg2) {
        // Only events with index 0 refresh the history adapter; other indexes are ignored.
        if(arg2.index == 0) {
            SearchVT0Fragment.getHistoryAdapter(fragment).notifyDataSetChanged();
        }
    }
}
