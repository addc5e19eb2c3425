package unnamed;

/**
 * A server reply as Listener callbacks get it: the result code (0 is success), the message and
 * the data.
 */
public class ServerResponse<T> {
    public final int code;
    public final String msg;
    public final T data;

    public ServerResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
