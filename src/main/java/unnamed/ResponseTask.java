/*
 * Parses one received frame on the response thread and routes it by appid. Appid 0 goes to
 * LdSessionManager.handleMessage, and heartbeat replies (cmd 2) are also forwarded to the service
 * layer. Other appids are forwarded only when cmd is 0. Forwarded data is the raw frame as
 * received, with its header and without decompression.
 */
package unnamed;

import com.valnetec.net.service.NetworkService;

/**
 * ClientNet doSend response data
 *
 */
class ResponseTask implements Runnable {

    final ClientNetManager owner;
    final byte[] data;

    ResponseTask(ClientNetManager owner, byte[] data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {

        // 头长度20个字节
        if (this.data == null || this.data.length < 20) {
            Logger2.warn(ClientNetManager.TAG, "get invalidate data");
            return;
        }

        LdMessage msg = LdMessage.parse(this.data);

        if (msg == null) {
            Logger2.warn(ClientNetManager.TAG, "unmarshal data failed!");
            return;
        }

        short appid = msg.getAppid();
        short cmd = msg.getCmd();

        // 如果data返回的是登陆消息或者内部消息，不经过业务层过滤，直接交给 LdSessionManager 来处理
        if (appid == 0) {
            LdSessionManager.getInstance().handleMessage(msg);
            // 内部消息 cmd 为 2 时，同时转发到服务层
            if (cmd == 2) {
                // Exceptions from forwarding are logged here; otherwise they would only be
                // captured in the Future that dispatchResponse discards.
                try {
                    NetworkService.getServiceProxy().onReceive(this.data);
                } catch (Exception e) {
                    Logger2.warn(ClientNetManager.TAG,String.format("invalid msgpack data exception %s", e));
                }
            }
        } else {
            // 如果收到的是消息包，直接交给 NetworkService 处理
            if (cmd == 0) {
                try {
                    NetworkService.getServiceProxy().onReceive(this.data);
                } catch (Exception e) {
                    Logger2.warn(ClientNetManager.TAG, String.format("invalid msgpack data exception %s", e));
                }
            } else {
                // Frames with a non-zero appid and a non-zero cmd are only logged.
                Logger2.warn(ClientNetManager.TAG, String.format("appid: %d, cmd: %d", appid, cmd));
            }
        }
    }
}
