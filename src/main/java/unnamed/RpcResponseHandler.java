/*
 * Delivers one RPC response to the manager that sent it, finding the pending callback by the
 * response's cb value without removing it.
 */
package unnamed;

/**
 * Rpc回包处理
 */

class RpcResponseHandler implements RpcCallback {
    final BaseManager owner; // 发出请求的Manager

    final short appId;
    final String fnName;

    RpcResponseHandler(BaseManager owner, short appId, String fnName) {
        this.owner = owner;
        this.appId = appId;
        this.fnName = fnName;
    }

    @Override
    public void onResult(RpcResponse rpcResponse, Object owner) {
        int seq = rpcResponse.getCb();
        ResultCallback3 callback = this.owner.getCallback(seq);

        // The owner parameter is the one given to sendRpcRequestCore, not the manager field; when
        // it is an RpcHandler, handleRpcResult runs first and then the handler gets the parsed
        // result and reason.
        if (owner instanceof RpcHandler) {
            Logger.info(this.owner.tag, "RPCResult callback handleRpcResponse(): appid=%d, fn=%s", appId,
                    fnName);
            RpcHandler rpcHandler = (RpcHandler) owner;
            this.owner.handleRpcResult(rpcResponse, rpcHandler.getValue(), callback);

            // 解析状态码，回调RpcHandler
            RpcResult rpcResult = BaseManager.parseRpcResult(rpcResponse);
            rpcHandler.invoke(rpcResult.result, rpcResult.reason, rpcResponse.getHr(), callback, rpcResponse);
        } else {
            this.owner.onRpcResponse(rpcResponse, owner, callback);
        }
    }
}
