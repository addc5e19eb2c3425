/*
 * Caches the avatar, name and count views of a SearchResultAdapter child row for reuse through the
 * view tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class GroupedViewHolder {
    ImageView avatar;
    TextView nameText;
    TextView countText;

    final SearchResultAdapter adapter;

    GroupedViewHolder(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }
}
