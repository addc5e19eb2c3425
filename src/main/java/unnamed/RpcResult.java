package unnamed;

/**
 * Outcome of one RPC reply: the transport status and message (read under the names code/count
 * and msg/label/message, all holding the same two values), and the "result"/"reason" the server
 * put in the reply's hr map (set by BaseManager.parseRpcResult only when the status is 0).
 */
public class RpcResult {
    public final int code;
    public final int count;
    public final String msg;
    public final String label;
    public final String message;
    public int result;
    public String reason;

    public RpcResult(int status, String msg) {
        this.code = status;
        this.count = status;
        this.msg = msg;
        this.label = msg;
        this.message = msg;
    }
}
