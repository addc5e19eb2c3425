/*
 * Caches a server row's name and section-letter views.
 */
package unnamed;

import android.widget.TextView;

class ServerViewHolder {

	final ServerAdapter adapter;
	TextView nameView;
	TextView letterView;
	
	ServerViewHolder(ServerAdapter adapter) {
		this.adapter = adapter;
	}
	
}
