/*
 * Opens the tapped room: the clicked position picks the entry from the controller's items list,
 * and openItem decides whether that room can be opened.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final VtFilterResultController owner;

	ItemClickListener(VtFilterResultController vtFilterResultController) {
		this.owner = vtFilterResultController;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VoiceRoomInfo item = this.owner.items.get(position);
		this.owner.openItem(item);
	}
}
