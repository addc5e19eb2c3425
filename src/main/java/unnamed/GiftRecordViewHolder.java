/*
 * Caches a gift record row's three views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class GiftRecordViewHolder {
    public ImageView icon;
    public TextView name;
    public TextView number;

    GiftRecordViewHolder() {
    }
}
