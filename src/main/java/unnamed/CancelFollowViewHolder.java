/*
 * Caches the logo, name and time views of one cancel-follow row, so getView skips repeated
 * findViewById calls on recycled rows.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class CancelFollowViewHolder {

    ImageView logoView;
    TextView nameView;
    TextView timeView;
    final CancelFollowGameAdapter adapter;

    CancelFollowViewHolder(CancelFollowGameAdapter cancelfollowgameadapter) {
        adapter = cancelfollowgameadapter;
    }
}
