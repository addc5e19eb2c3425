/*
 * Keeps a grid cell's chest icon and level label for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class LevelRewardGridViewHolder {
    ImageView icon;

    TextView level;

    LevelRewardGridViewHolder() {}
}
