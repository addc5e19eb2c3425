package unnamed;

/**
 * Payload of AccountEvent.TYPE_ON_AUTH_BIND_PHONE_NUM: the result code (0 = bound) and the phone
 * number now bound to the account (also index and value).
 */
public class BindPhoneEvent extends IndexedValue<String> {
    public final int code;
    public final String phone;

    public BindPhoneEvent(int code, String phone) {
        super(code, phone);
        this.code = code;
        this.phone = phone;
    }
}
