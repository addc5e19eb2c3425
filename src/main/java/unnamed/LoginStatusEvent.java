package unnamed;

/**
 * Payload of AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED: the result code and the new login status
 * (also index and value).
 */
public class LoginStatusEvent extends IndexedValue<Integer> {
    public final int code;
    public final Integer status;

    public LoginStatusEvent(int code, int status) {
        super(code, status);
        this.code = code;
        this.status = status;
    }
}
