/*
 * Holds one gift grid cell's icon, name and label views for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class GiftViewHolder {
    ImageView icon;
    TextView name;
    TextView priceAndType;

    GiftViewHolder() {
    }
}
