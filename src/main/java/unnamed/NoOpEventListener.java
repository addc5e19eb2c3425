/*
 * Accepts an IgnoredEvent and does nothing with it; a payload of any other type fails the cast
 * with ClassCastException.
 */
package unnamed;

class NoOpEventListener implements EventListener {
	final ChatMessageManager owner;

	NoOpEventListener(ChatMessageManager owner){
		this.owner = owner;
	}

	@Override
	public void onEvent(String type, Object msg) {
		onIgnoredEvent(type, (IgnoredEvent) msg);
	}

	public void onIgnoredEvent(String type, IgnoredEvent evt){
		// ignored
	}
}
