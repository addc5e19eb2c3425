/*
 * Applies a successful bull-fight info result to its panel, storing it with setSeatInfo before
 * applying it; failures and null data are ignored.
 */
package unnamed;

import com.valnetec.common.room.widget.BullFightSeatPanel;

public class SeatInfoCallback extends ResultCallback3<BullFightInfo> {

	BullFightSeatPanel panel;

	@Override
	public void onResult(int code, String msg, BullFightInfo object) {
		onSeatInfo(code, msg, object);
	}
	public void onSeatInfo(int code, String msg, BullFightInfo data) {
		if (code == 0 && data != null) {
			BullFightSeatPanel.setSeatInfo(panel, data);
			BullFightSeatPanel.applySeatInfo(panel, data);
		}
	}

	/**
	 * The panel field is not set here, so it must be assigned before a result arrives.
	 */
	protected SeatInfoCallback() {
		super(null);
	}

}
