/*
 * On an AccountEvent, reruns the owner's loadUnreadMsg, loadPubSpUnreadMsg and loadPubUnreadMsg in
 * that order; the event's content is never read.
 */
package unnamed;

class ConversationRefreshListener2 implements EventListener {
	final ChatMessageManager owner;

	ConversationRefreshListener2(ChatMessageManager owner){
		this.owner = owner;
	}
	
	@Override
	public void onEvent(String type, Object msg) {
		onConversationUpdated(type, (AccountEvent) msg);
	}
	
	public void onConversationUpdated(String type, AccountEvent evt){
		owner.loadUnreadMsg();
		owner.loadPubSpUnreadMsg();
		owner.loadPubUnreadMsg();
	}

}
