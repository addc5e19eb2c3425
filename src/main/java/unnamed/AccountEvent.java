package unnamed;

/**
 * Payload of the AccountEvent.TYPE_* events (first public token, account info updated...): a
 * result code and the account concerned. index and value are the same code and account.
 */
public class AccountEvent extends IndexedValue<Object> {
    public final int code;
    /** The account, when the event carries an AccountInfo. */
    public final AccountInfo userInfo;

    public AccountEvent(int code, Object account) {
        super(code, account);
        this.code = code;
        this.userInfo = account instanceof AccountInfo ? (AccountInfo) account : null;
    }
}
