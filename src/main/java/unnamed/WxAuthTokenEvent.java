package unnamed;

/**
 * Payload of AccountEvent.TYPE_ON_WX_AUTH_TOKEN: the result code (0 = the user agreed) and the
 * one-time WeChat code (also index and value).
 */
public class WxAuthTokenEvent extends IndexedValue<String> {
    public final String code;

    public WxAuthTokenEvent(int status, String code) {
        super(status, code);
        this.code = code;
    }
}
