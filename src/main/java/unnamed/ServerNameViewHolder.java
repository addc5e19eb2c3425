/*
 * Holds the name and letter header views of one server row.
 */
package unnamed;

import android.widget.TextView;

class ServerNameViewHolder {
    final ServerNameAdapter adapter;
    TextView nameView;
    TextView letterHeaderView;

    ServerNameViewHolder(ServerNameAdapter adapter) {
        this.adapter = adapter;
    }
}
