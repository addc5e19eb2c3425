package unnamed;

/**
 * Event names the home page's tabs listen to.
 */
public final class MainEventNames {
    /** The voice-team UI should refresh (followed games changed and the like). */
    public static final String TYPE_EVENT_WILDCARD = "com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_UI";

    private MainEventNames() {
    }
}
