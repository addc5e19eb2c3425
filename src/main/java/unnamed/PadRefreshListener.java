/*
 * On any event, refreshes the pad in four steps in this order: drawing state, then countdown and
 * hints, then paint state, then a redraw of the saved strokes.
 */
package unnamed;

import com.valnetec.common.drawingboard.SkethPadRelative;

public class PadRefreshListener implements EventListener {
	final SkethPadRelative pad;

	public PadRefreshListener(final SkethPadRelative pad) {
		this.pad = pad;
	}

	@Override
	public void onEvent(String eventType, Object eventData) {
		SkethPadRelative.syncDrawingState(pad);
		SkethPadRelative.updateCountdownAndHints(pad);
		SkethPadRelative.syncPaintStateOf(pad);
		SkethPadRelative.drawSavedStrokes(pad);
	}
}
