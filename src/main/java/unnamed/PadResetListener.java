/*
 * On any event, resyncs only the pad's drawing state, which is the first of PadRefreshListener's
 * four steps.
 */
package unnamed;

import com.valnetec.common.drawingboard.SkethPadRelative;

public class PadResetListener implements EventListener {
	final SkethPadRelative pad;

	public PadResetListener(final SkethPadRelative pad) {
		this.pad = pad;
	}

	@Override
	public void onEvent(String eventType, Object eventData) {
		SkethPadRelative.syncDrawingState(pad);
	}
}
