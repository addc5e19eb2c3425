/*
 * Caches the logo, name and check views of one following-game row, kept as the row's tag for
 * reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class FollowingGameViewHolder {

	final FollowingGameAdapter adapter;
	public ImageView logoView;
	public TextView nameView;
	public ImageView checkView;
	
	FollowingGameViewHolder(FollowingGameAdapter adapter) {
		this.adapter = adapter;
	}
}
