/*
 * Caches a history row's keyword text and delete button. position is rewritten on each bind.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class SearchHistoryViewHolder {
    TextView keywordText;
    View deleteButton;
    int position;
    final SearchHistoryAdapter owner;

    SearchHistoryViewHolder(SearchHistoryAdapter adapter) {
        owner = adapter;
    }
}
