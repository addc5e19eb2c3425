/*
 * Turns a seat tap into a call on the panel's seat listener. An empty seat (null data or uid 0)
 * goes to onSeatCleared with its index, and an occupied seat goes to onSeatSelected with its data.
 * Nothing happens when the panel has no listener.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.widget.BullFightSeatPanel;

public class SeatClickListener implements OnItemClickListener<BullFightSeatInfo>{

	final BullFightSeatPanel panel;

	public SeatClickListener(BullFightSeatPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onItemClick(View view, int index, BullFightSeatInfo data) {
		if (data == null || data.getUid() == 0) {
			if (BullFightSeatPanel.getSeatListener(panel) != null) {
				BullFightSeatPanel.getSeatListener(panel).onSeatCleared(index);
			}
		} else {
			if(BullFightSeatPanel.getSeatListener(panel) != null) {
				BullFightSeatPanel.getSeatListener(panel).onSeatSelected(index, data);
			}
		}
	}

}
