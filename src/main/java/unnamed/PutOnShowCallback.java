/*
 * Response handler for the put-on-show request: it passes the status code and message to the
 * caller's callback through PrivilegeManager.notifyResult, with a null payload.
 */
package unnamed;

import java.util.Map;

class PutOnShowCallback extends RpcHandler<Void> {
    final PrivilegeManager manager;

    PutOnShowCallback(PrivilegeManager privilegeManager) {
        this.manager = privilegeManager;
    }

    @Override
    protected void handle(int statusCode, String statusMsg, Map hr, ResultCallback3 cb, RpcResponse rsp, Void v) {
        this.manager.notifyResult(cb, statusCode, statusMsg, null);
    }
}
