/*
 * Caches the logo, name and server views of a GameListAdapter2 row, together with its owning
 * adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class GameViewHolder2{
	public ImageView logo;
    public TextView nameText;
    public TextView serverText;
    final GameListAdapter2 adapter;

    GameViewHolder2(GameListAdapter2 adapter) {
      this.adapter=adapter;
    }
}
