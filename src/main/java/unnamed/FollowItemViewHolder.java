/*
 * Caches the four child views of one follow-list row so that recycled rows skip the lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class FollowItemViewHolder {
    ImageView headImage;
    TextView levelText;
    TextView nameText;
    TextView signText;
}
