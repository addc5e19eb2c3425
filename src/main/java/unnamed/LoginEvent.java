package unnamed;

/**
 * Payload of the account events posted after login and account updates: the account info.
 */
public class LoginEvent extends AccountEvent {

    public LoginEvent(int index, Object value) {
        super(index, value);
    }
}
