/*
 * Fills seat avatars when a seat event arrives. Positions 1, 2 and 3 show the matching seat's head
 * view, load the user's head image into it and show the seat's mark; any other position, or a null
 * event, changes nothing.
 */
package unnamed;

import com.valnetec.common.R;

import android.view.View;

import com.valnetec.common.drawingboard.SkethPadRelative;

public class PadHeadUpdater implements EventListener {
	final SkethPadRelative pad;

	public PadHeadUpdater(final SkethPadRelative pad) {
		this.pad = pad;
	}

	@Override
	public void onEvent(String eventType, Object eventData) {
		// A null payload passes the cast and is ignored below; a payload of another type throws
		// ClassCastException.
		final BingoEvent event = ((BingoEvent) eventData);
		updateSeatHead(eventType, event);
	}

	public void updateSeatHead(String eventType, BingoEvent event) {
		if (event != null) {
			if (event.position == 1) {
				SkethPadRelative.firstSeatHeadOf(pad).setVisibility(View.VISIBLE);
				// event.user must be non-null here; the drawable resource goes to
				// ImageLoadHelper.displayImage together with the URL and the view.
				ImageLoadHelper.displayImage(event.user.getHeadImgUrl(), SkethPadRelative.firstSeatHeadOf(pad),
						R.drawable.head_unkonw_r);
				SkethPadRelative.firstSeatMarkOf(pad).setVisibility(View.VISIBLE);
			} else if (event.position == 2) {
				SkethPadRelative.secondSeatHeadOf(pad).setVisibility(View.VISIBLE);
				ImageLoadHelper.displayImage(event.user.getHeadImgUrl(), SkethPadRelative.secondSeatHeadOf(pad),
						R.drawable.head_unkonw_r);
				SkethPadRelative.secondSeatMarkOf(pad).setVisibility(View.VISIBLE);
			} else if (event.position == 3) {
				SkethPadRelative.thirdSeatHeadOf(pad).setVisibility(View.VISIBLE);
				ImageLoadHelper.displayImage(event.user.getHeadImgUrl(), SkethPadRelative.thirdSeatHeadOf(pad),
						R.drawable.head_unkonw_r);
				SkethPadRelative.thirdSeatMarkOf(pad).setVisibility(View.VISIBLE);
			}
		}
	}
}
