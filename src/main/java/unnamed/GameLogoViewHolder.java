/*
 * Caches the logo and name views of one game row so recycled rows can be rebound without lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class GameLogoViewHolder {

	final GameLogoAdapter adapter;
	public ImageView logoView;
	public TextView nameView;
	
	GameLogoViewHolder(GameLogoAdapter adapter) {
		this.adapter = adapter;
	}
}
