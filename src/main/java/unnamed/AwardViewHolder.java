/*
 * Caches the four child views of an award row so AwardAdminListAdapter looks them up only once per
 * inflated row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class AwardViewHolder {
    final AwardAdminListAdapter adapter;

    AwardViewHolder(AwardAdminListAdapter adapter) {
        this.adapter = adapter;
    }

    public ImageView avatar;
    public TextView nameText;
    public View deleteButton;
    public TextView awardTimeText;
}
