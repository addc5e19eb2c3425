/*
 * Caches a share grid cell's icon and label views; ShareGridAdapter stores it as the cell's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class ShareGridViewHolder {
	
	ImageView icon;
	TextView label;
	
	ShareGridViewHolder() {
	}
	
}
