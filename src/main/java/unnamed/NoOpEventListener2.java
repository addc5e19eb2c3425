package unnamed;

/**
 * Handler that accepts GroupDisbandedEvent and does nothing; a wrong payload type fails on the cast.
 */
class NoOpEventListener2 implements EventListener {
	final ChatMessageManager owner;

	NoOpEventListener2(ChatMessageManager owner){
		this.owner = owner;
	}

	@Override
	public void onEvent(String type, Object msg) {
		onIgnoredEvent2(type, (GroupDisbandedEvent) msg);
	}

	public void onIgnoredEvent2(String type, GroupDisbandedEvent evt){
		// ignored
	}
}
