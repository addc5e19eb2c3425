/*
 * Holds the views of one room row, so RoomListAdapter3 can rebind a recycled row without looking
 * its views up again. The adapter fills every field when it inflates the row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class RoomViewHolder2 {
    final RoomListAdapter3 owner;

    RoomViewHolder2(RoomListAdapter3 adapter) {
        owner = adapter;
    }

    TextView titleText;
    TextView subtitleText;
    TextView activeBadge;
    TextView memberCountText;
    TextView roomIdText;
    TextView levelText;
    TextView nicknameText;
    TextView descText;
    ImageView avatar;
    ImageView kindIcon;
    ImageView passwordIcon;
}
