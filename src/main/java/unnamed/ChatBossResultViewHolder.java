/*
 * Holds a reward grid cell's icon, name and count views for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ChatBossResultViewHolder {
    ImageView icon;

    TextView title;

    TextView count;
}
