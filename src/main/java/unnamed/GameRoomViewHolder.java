/*
 * Caches the logo, name, online-count and room-count views of one room row so GameRoomAdapter
 * rebinds recycled rows without repeated lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 房间视图
 */
class GameRoomViewHolder {
    final GameRoomAdapter adapter;
    public ImageView logoView;
    public TextView nameText;
    public TextView onlineCountText;
    public TextView roomCountText;

    GameRoomViewHolder(GameRoomAdapter gameRoomAdapter) {
        this.adapter = gameRoomAdapter;
    }
}
