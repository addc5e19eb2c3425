/*
 * Caches the name text and logo views of an ExpandableGroupAdapter group row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class GroupHolder {
	TextView nameText;
    ImageView logo;
    final ExpandableGroupAdapter adapter;
    
    GroupHolder(ExpandableGroupAdapter adapter) {
      this.adapter=adapter;
    }
}
