/*
 * Caches the content and time-header views of one notice row.
 */
package unnamed;

import android.widget.TextView;

class NotificationViewHolder {
    public TextView contentText;
    public TextView timeText;
}
