/*
 * Receives an RPC request's outcome along with the caller-supplied request data.
 */
package unnamed;

public interface RpcCallback {
    void onResult(RpcResponse rpcResponse, Object requestData);
}
