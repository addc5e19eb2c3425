/*
 * Holds the time label and the content text of one group notice row.
 */
package unnamed;

import android.widget.TextView;

class NoticeViewHolder
{
    public TextView timeView;
    public TextView contentView;
}
