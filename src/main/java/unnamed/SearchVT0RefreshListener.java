/*
 * Refreshes the search history list when an event arrives whose data is an IndexedValue. Only a
 * change at index 0 calls notifyDataSetChanged on the history adapter; any other index is ignored.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.SearchVT0Fragment;

public class SearchVT0RefreshListener implements EventListener {
    final SearchVT0Fragment fragment;

    public SearchVT0RefreshListener(SearchVT0Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        this.handleDataSetChanged(eventName, ((IndexedValue)data));
    }

    public void handleDataSetChanged(String eventName, IndexedValue<Integer> change) {
        if(change.index == 0) {
            SearchVT0Fragment.getHistoryAdapter(fragment).notifyDataSetChanged();
        }
    }
}
