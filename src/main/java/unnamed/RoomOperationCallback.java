package unnamed;

/**
 * Result of a room operation: onResult splits into success(result) for code 0 and
 * fail(code, msg) otherwise; subclasses override either form.
 */
public class RoomOperationCallback<T> extends ResultCallback3<T> {

    public RoomOperationCallback(Object owner) {
        super(owner);
    }

    @Override
    public void onResult(int code, String msg, T result) {
        if (code == 0) {
            success(result);
        } else {
            fail(code, msg);
        }
    }

    public void success(T result) {
    }

    public void fail(int code, String msg) {
    }
}
