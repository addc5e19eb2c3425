/*
 * Caches a search row's head image, name text and game-logo container, so a recycled row needn't
 * look them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ContactSearchViewHolder {
    final ContactSearchAdapter adapter;

    ContactSearchViewHolder(final ContactSearchAdapter adapter) {
        this.adapter = adapter;
    }

    public ImageView icon;
    public TextView title;
    public LinearLayout gameList;
}
