/*
 * On a GroupDisbandEvent, deletes from the message table every row whose conversation_type is 2
 * and whose target_id is the event's group id. A payload of any other type fails the cast with
 * ClassCastException.
 */
package unnamed;

class ConversationClearListener implements EventListener {
	final ChatMessageManager owner;

	ConversationClearListener(ChatMessageManager owner){
		this.owner = owner;
	}

	@Override
	public void onEvent(String type, Object msg) {
		onConversationCleared(type, (GroupDisbandEvent) msg);
	}

	public void onConversationCleared(String type, GroupDisbandEvent evt){
		// Remove all messages of this group conversation
		DbManager.getAgent().getDatabase().delete("message",
				"conversation_type = ? and target_id = ? ",
				new String[] {
					Integer.toString(2),
					Integer.toString(evt.groupId.intValue())
				},
				null);
	}
}
