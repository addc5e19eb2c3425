/*
 * Handles the reply to a seat request made during a quick bull-fight join, using the room id and
 * context of the EnterRoomCallback that created it. A reply flagged isBullCallback goes straight
 * to the join-result toast, a plain success joins the bull fight, and any other code shows a
 * failure toast with the code.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import java.util.Map;

class BullSeatCallback extends ResultCallback3 {
	final int seatIndex;
	final EnterRoomCallback parent;

	BullSeatCallback(EnterRoomCallback enterRoomCallback, Object object, int i) {
		super(object);
		this.parent = enterRoomCallback;
		this.seatIndex = i;
	}

	@Override
	public void onResult(int i, String string, Object object) {
		handleSeatResult(i, string, (Map) object);
	}

	public void handleSeatResult(int i, String string, Map result) {
		boolean isBullCallback = MessageUtil.getBoolean(result, "isBullCallback");
		Logger2.info("QuickJoinBullFight", "enterSeat onResult isBullCallback = " + isBullCallback + ",code = " + i + ",finalSitDownPos = " + this.seatIndex);
		if (isBullCallback) {
			ToastDialogUtil.showJoinResultToast((FragmentActivity) parent.context, i, string, result);
		} else if (i == 0) {
			// seatIndex is the zero-based list index found by EnterRoomCallback, so this sends the
			// same one-based seat number as the seat request did: index 2 becomes seat 3.
			ServiceLocator2.get(BullFightService.class).joinBullFight(parent.roomId, this.seatIndex + 1, new JoinBullFightCallback(this, parent.context));
		} else {
			ToastDialogUtil.showToast("进入座位失败" + i);
		}

	}
}
