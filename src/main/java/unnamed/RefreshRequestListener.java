/*
 * On an IndexedValue event, reruns the owner's loadGroupUnreadMsg. The value itself is not read,
 * and a payload of any other type fails the cast.
 */
package unnamed;

class RefreshRequestListener implements EventListener {
	final ChatMessageManager owner;

	RefreshRequestListener(ChatMessageManager owner){
		this.owner = owner;
	}

	@Override
	public void onEvent(String type, Object msg) {
		onRefreshRequested(type, (IndexedValue) msg);
	}

	public void onRefreshRequested(String type, IndexedValue value){
		owner.loadGroupUnreadMsg();
	}
}
