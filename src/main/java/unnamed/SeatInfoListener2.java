/*
 * Applies each seat update to the bull fight panel: the info is stored and drawn, any running
 * banker countdown is stopped, and a new countdown starts only when the status is 99 and more than
 * one seat holds a player.
 */
package unnamed;

import com.valnetec.common.room.widget.BullFightSeatPanel;

public class SeatInfoListener2 implements EventListener{
	
	final BullFightSeatPanel panel;
	
	public SeatInfoListener2(BullFightSeatPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onEvent(String event, Object data) {
		// The cast expects data to be a BullFightInfo or null; null is only logged.
		BullFightInfo seatPanelInfo = (BullFightInfo) data;
		handleSeatInfo(event, seatPanelInfo);
	}
	public void handleSeatInfo(String event, BullFightInfo seatPanelInfo) {
		Logger.log("BullFightSeatPanel", "mSeatInfoUpdateListener,seatPanelInfo = "
				+ (seatPanelInfo == null ? "null": seatPanelInfo.toString()));
		if (seatPanelInfo != null) {
			BullFightSeatPanel.setSeatInfo(panel, seatPanelInfo);
			BullFightSeatPanel.applySeatInfo(panel, seatPanelInfo);
			
			// The old countdown is cancelled and taken off the panel's queue first, so it does not
			// keep running after an update.
			if (BullFightSeatPanel.getCountdown(panel) != null) {
				BullFightSeatPanel.getCountdown(panel).cancel();
				panel.removeCallbacks(BullFightSeatPanel.getCountdown(panel));
				BullFightSeatPanel.setCountdown(panel, null);
			}
			
			if (seatPanelInfo.status == 99) {
				int[] players = BullFightSeatPanel.getPlayerSeats(seatPanelInfo);
				if (players.length > 1) {
					BullFightSeatPanel.setCountdown(panel, new BankerCountdownTask(panel,
							players, BullFightSeatPanel.getHandler(panel)));
					BullFightSeatPanel.getCountdown(panel).start();
				}
			}
		}
	}

}
