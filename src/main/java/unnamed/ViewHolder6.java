/*
 * Caches the name and description TextViews of one AbnormalStateAdapter row.
 */
package unnamed;

import android.widget.TextView;

class ViewHolder6 {
    final AbnormalStateAdapter adapter;
    TextView nameView;
    TextView descView;

    ViewHolder6(AbnormalStateAdapter stateAdapter) {
        this.adapter = stateAdapter;
    }
}
