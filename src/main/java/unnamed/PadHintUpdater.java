/*
 * On any event, writes the current chat session's title, after a fixed prefix, into the user hint
 * view and the second anchor hint view. It does so only when a session exists, its position is
 * above 0 and the title is non-null.
 */
package unnamed;

import com.valnetec.common.drawingboard.SkethPadRelative;

public class PadHintUpdater implements EventListener {
	final SkethPadRelative pad;

	public PadHintUpdater(final SkethPadRelative pad) {
		this.pad = pad;
	}

	@Override
	public void onEvent(String eventType, Object eventData) {
		final ConversationSummary summary = ServiceLocator2
				.getManager(ChatChannel.class).currentSession();
		if (summary != null && summary.getPosition() > 0 && summary.getTitle() != null) {
			SkethPadRelative.userHintOf(pad).setText("提示：" + summary.getTitle());
			SkethPadRelative.anchorHintTwoOf(pad).setText("提示："+summary.getTitle());
		}
	}
}
