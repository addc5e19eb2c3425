package unnamed;

/**
 * One remote call, run by RpcInvoker; execute() blocks and returns the raw response bytes.
 */
public interface RpcCall {
    Object execute();
}
