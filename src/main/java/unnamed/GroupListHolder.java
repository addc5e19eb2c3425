/*
 * Caches the logo, name, summary and game-icon views of one GroupListAdapter2 row, together with
 * its owning adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class GroupListHolder{
	public ImageView logo;
    public TextView nameText;
    public TextView summaryText;
    public ImageView gameIcon;
    
    final GroupListAdapter2 adapter;

    GroupListHolder(GroupListAdapter2 adapter) {
      this.adapter=adapter;
    }
    
}
