/*
 * Holds the text view of one hour-wheel row so that recycled rows skip the lookup.
 */
package unnamed;

import android.widget.TextView;

class ViewHolder7 {
final MuteTimeDialog dialog;
    ViewHolder7(MuteTimeDialog dialog) {
        this. dialog = dialog;
    }

    public TextView textView;
}
