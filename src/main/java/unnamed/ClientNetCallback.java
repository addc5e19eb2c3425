/*
 * Adapts transport callbacks to the manager. A start becomes onConnected on its listener, an error
 * becomes onConnectFailed, and each received buffer goes to dispatchResponse to be parsed on the
 * response thread.
 */
package unnamed;

/**
 * 连接层的connect, receive回调接口
 *
 */
class ClientNetCallback implements UploadCallback {

    final ClientNetManager owner;

    ClientNetCallback(ClientNetManager owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        Logger2.debug(ClientNetManager.TAG, "OnConnected");
        // With no listener registered the connect event is only logged, so LdSessionManager.init
        // must run first or key exchange never starts.
        if (owner.connectListener != null){
            owner.connectListener.onConnected();
        } else {
            Logger2.warn(ClientNetManager.TAG,"mConnectServerListener == null");
        }
    }

    @Override
    public void onError(int code, String msg) {
        Logger2.error(ClientNetManager.TAG, "OnDisconnect i=%d; s= %s", code, msg);
        if (owner.connectListener !=null){
            owner.connectListener.onConnectFailed();
        }
    }

    @Override
    public void onSuccess(byte[] data) {
        owner.dispatchResponse(data);
    }

}
