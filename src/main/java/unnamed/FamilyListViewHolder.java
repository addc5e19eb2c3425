/*
 * Caches a family row's views so recycled rows need no findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class FamilyListViewHolder {
	ImageView logo;
    TextView name;
    TextView level;
    TextView memberCount;
    TextView actionButton;
}
