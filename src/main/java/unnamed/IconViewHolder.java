/*
 * Holds the single image view of one emoji grid cell.
 */
package unnamed;

import android.widget.ImageView;

class IconViewHolder
{
    public ImageView icon;
}
