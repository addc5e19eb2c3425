/*
 * Runs five seconds after a round ends with a winner, because PadRoundEndListener posts it. It
 * shows the paint view again, pauses the pad's state listener when one is set and refreshes the
 * countdown and hints. It then repeats PadHintUpdater's check to put the current session's title
 * into both hint views.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.drawingboard.SkethPadRelative;

class PadDelayedRunnable implements Runnable {
	final PadRoundEndListener listener;

	PadDelayedRunnable(final PadRoundEndListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		SkethPadRelative.paintViewOf(listener.pad).setVisibility(View.VISIBLE);
		if (SkethPadRelative.stateListenerOf(listener.pad) != null) {
			SkethPadRelative.stateListenerOf(listener.pad).onPause();
		}
		SkethPadRelative.updateCountdownAndHints(listener.pad);
		final ConversationSummary summary = ServiceLocator2.getManager(
				ChatChannel.class).currentSession();
		if (summary != null && summary.getPosition() > 0 && summary.getTitle() != null) {
			SkethPadRelative.userHintOf(listener.pad).setText("提示：" + summary.getTitle());
			SkethPadRelative.anchorHintTwoOf(listener.pad).setText(
					"提示：" + summary.getTitle());
		}
	}
}
