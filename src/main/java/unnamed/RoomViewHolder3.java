/*
 * Holds the twelve views of one room row, found once when the row is inflated and reused for every
 * later bind.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class RoomViewHolder3
{
    ImageView avatar;
    TextView title;
    TextView nickName;
    ImageView badgeIcon;
    TextView level;
    TextView memberCount;
    TextView roomNumber;
    TextView activeTag;
    ImageView passwordIcon;
    ImageView gameIcon1;
    ImageView gameIcon2;
    ImageView gameIcon3;
}
