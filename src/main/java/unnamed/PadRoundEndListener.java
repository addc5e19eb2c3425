/*
 * On a round-end event that names a winner, resyncs the drawing state, simulates clicks on two pad
 * icons and schedules PadDelayedRunnable; events without a winner are ignored.
 */
package unnamed;

import com.valnetec.common.drawingboard.SkethPadRelative;

public class PadRoundEndListener implements EventListener {
	final SkethPadRelative pad;

	public PadRoundEndListener(final SkethPadRelative pad) {
		this.pad = pad;
	}

	@Override
	public void onEvent(String eventType, Object eventData) {
		final String type = eventType;
		final PaintEvent event = (PaintEvent) eventData;
		onRoundEnd(type, event);
	}

	public void onRoundEnd(final String type, final PaintEvent event) {
		if (event.winner != null) {
			// The posted task runs 5000 ms later, after the steps below, which execute
			// immediately.
			SkethPadRelative.sketchPadOf(pad).postDelayed(new PadDelayedRunnable(this), 5000);
			SkethPadRelative.syncDrawingState(pad);
			SkethPadRelative.anchorCountDownIconOf(pad).performClick();
			SkethPadRelative.blackIconOf(pad).performClick();
		}
	}
}
