/*
 * Caches the logo, name and count views of one installed-game row for reuse across recycled rows.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class GameRoomViewHolder2 {

	final GameRoomAdapter2 adapter;
	public ImageView logoView;
	public TextView nameView;
	public TextView countView;
	
	GameRoomViewHolder2(GameRoomAdapter2 adapter) {
		this.adapter = adapter;
	}
}
