/*
 * Holds the listeners for five event types. release marks the registry as released and then
 * unregisters each listener from the shared EventManager under its own event-type key.
 */
package unnamed;

public class VoiceTeamEventRegistry {
    /**
     * Each listener field pairs with one event key in unregisterEvents, so a new listener field
     * needs its own unregister line there as well.
     */
    private EventListener<MessageEvent> messageListener;
    private EventListener newVoiceTeamMessageListener;
    private EventListener<VoiceTeamMessageEvent> voiceTeamMessageListener;
    private EventListener exitVoiceTeamListener;
    private EventListener statusListener;
    private boolean released;

    private void unregisterEvents() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_NEW_MESSAGE", messageListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_NEW_VT_MESSAGE", newVoiceTeamMessageListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ON_VOICE_TEAM_MESSAGE", voiceTeamMessageListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_EXIT_VOICE_TEAM_ROOM", exitVoiceTeamListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_STATUS_UPDATED", statusListener);
    }

    /**
     * Sets the flag before unregistering, so it already reads true while listeners are being
     * removed.
     */
    public void release() {
        released = true;
        unregisterEvents();
    }
}
