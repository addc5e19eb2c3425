package unnamed;

/**
 * A request callback that gets the whole reply as one ServerResponse (T is the ServerResponse
 * type) instead of code, message and data.
 */
public abstract class Listener<T> extends ResultCallback3<Object> {

    public Listener(Object owner) {
        super(owner);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(int code, String msg, Object data) {
        callback((T) new ServerResponse<Object>(code, msg, data));
    }

    public abstract void callback(T response);
}
