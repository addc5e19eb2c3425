/*
 * Handles the reply to joining the bull fight after a seat was taken. On a nonzero code it first
 * leaves the seat in the room held by the EnterRoomCallback two levels up. Either way it then
 * shows the join-result toast in that callback's context.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

class JoinBullFightCallback extends ResultCallback3 {
	final BullSeatCallback parent;

	JoinBullFightCallback(BullSeatCallback bullSeatCallback, Object object) {
		super(object);
		this.parent = bullSeatCallback;
	}

	@Override
	public void onResult(int i, String string, Object object) {
		Logger2.info("QuickJoinBullFight", "joinBullFight onResult,code = " + i);
		if (i != 0) {
			ServiceLocator2.get(MainApi.class).leaveSeat(this.parent.parent.roomId, null);
		}
		ToastDialogUtil.showJoinResultToast((FragmentActivity) parent.parent.context, i, string, null);
	}
}
