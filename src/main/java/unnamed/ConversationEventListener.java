/*
 * Links event dispatch to the conversation list: every event, whatever its name or info, makes the
 * fragment refresh its conversations.
 */
package unnamed;

import com.valnetec.coco.fragment.ConversationListFragment;

public class ConversationEventListener implements EventListener {

	final ConversationListFragment fragment;

	public ConversationEventListener(ConversationListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(String eventName, Object eventInfo) {
		// Info that is not a ConversationEvent throws ClassCastException here; null passes
		// through.
		handleEvent(eventName, (ConversationEvent) eventInfo);
	}
	
	public void handleEvent(String eventName, ConversationEvent eventInfo) {
		ConversationListFragment.refreshConversations(fragment);
	}
}
