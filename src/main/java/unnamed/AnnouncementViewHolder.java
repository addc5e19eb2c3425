/*
 * Caches the four text views of one announcement row between rebinds.
 */
package unnamed;

import android.widget.TextView;

class AnnouncementViewHolder {

    public TextView titleView;
    public TextView publisherView;
    public TextView contentView;
    public TextView timeView;

}
