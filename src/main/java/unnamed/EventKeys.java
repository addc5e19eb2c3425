package unnamed;

/**
 * Event names the me screens listen to.
 */
public final class EventKeys {
    /** The account's sign-in state changed (a LoginStatusEvent). */
    public static final String ACCOUNT_STATE_UPDATED = "com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED";

    private EventKeys() {
    }
}
