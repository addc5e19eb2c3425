package unnamed;

/**
 * Outcome of one RPC reply: the transport status and message (read under the names code/count
 * and msg/label/message, all holding the same two values; some callers keep it as a CountLabel),
 * and the "result"/"reason" the server put in the reply's hr map (set by
 * BaseManager.parseRpcResult only when the status is 0).
 */
public class RpcResult extends CountLabel {
    public final int code;
    public final String msg;
    public final String message;
    public int result;
    public String reason;

    public RpcResult(int status, String msg) {
        super(status, msg);
        this.code = status;
        this.msg = msg;
        this.message = msg;
    }
}
