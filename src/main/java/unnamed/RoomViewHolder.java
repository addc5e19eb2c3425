/*
 * Holds one room row's views, found once when getChildView inflates the row and then read back
 * from its tag. The adapter never binds badgeIcon.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

 class RoomViewHolder {
    ImageView avatar;
    TextView titleText;
    TextView nickNameText;
    ImageView badgeIcon;
    TextView levelText;
    TextView memberCountText;
    TextView roomNumberText;
    TextView activeText;
    ImageView passwordIcon;
    ImageView gameIcon1;
    ImageView gameIcon2;
    ImageView gameIcon3;

    RoomViewHolder(RoomListAdapter adapter) {
        this.adapter = adapter;
    }

    final RoomListAdapter adapter;
}
