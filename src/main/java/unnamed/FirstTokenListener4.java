/*
 * Handles the first-token account event by looking up the current user's uid through the service
 * locator and passing it to the manager's setTheme.
 */
package unnamed;

class FirstTokenListener4 implements EventListener {
    final VoiceRoomManager manager;

    FirstTokenListener4(VoiceRoomManager voiceRoomManager) {
        this.manager = voiceRoomManager;
    }

    @Override
    public void onEvent(String eventName, Object params) {
        onFirstToken(eventName, (AccountEvent) params);
    }

    public void onFirstToken(String tag, AccountEvent accountEvent) {
        Logger2.debug("VoiceRoomManager", "VTBanner-->Voice Room Manager收到first token消息");
        // The uid is read when the event arrives, so the theme follows whichever user is current
        // at that moment.
        int uid = ServiceLocator2.get(UserManager.class).getCurrentUser().uid;
        this.manager.setTheme(uid);
    }
}
