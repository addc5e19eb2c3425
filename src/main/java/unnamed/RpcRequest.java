/*
 * Holds one outgoing call: its routing, arguments, timeout, callback and the caller's opaque data.
 * toBytes packs fn, cb and arg into a packet addressed with the current user's ids.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import java.util.Map;

public class RpcRequest {
    /**
     * 应用号
     */
    private short appId;

    /**
     * 方法名称
     */
    private String fn;

    /**
     * 请求包号
     */
    private int cb;

    /**
     * RPC请求参数
     */
    private Map arg;

    /**
     * 超时时间 毫秒
     */
    private long timeout;

    /**
     * 期望结果期限
     */
    private long expireTime;

    /**
     * 请求应答回调
     */
    private RpcCallback callback;
    /**
     * Handed back untouched as the second argument of RpcCallback.onResult.
     */
    private Object data;

    public short getAppId() {
        return appId;
    }

    public void setAppId(short appId) {
        this.appId = appId;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public int getCb() {
        return cb;
    }

    public void setCb(int cb) {
        this.cb = cb;
    }

    public void setArg(Map arg) {
        this.arg = arg;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
        // The deadline is fixed when the timeout is set: 5000 ms set at time T gives T + 5000. It
        // appears only in toString, while the real timeout is the handler post.
        this.expireTime = System.currentTimeMillis() + timeout;
    }

    public RpcCallback getCallback() {
        return callback;
    }

    public void setCallback(RpcCallback callback) {
        this.callback = callback;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public byte[] toBytes() {
        // Only fn, cb and arg are put into the packet body; appId travels in the packet header.
        Map map = new ArrayMap();
        map.put("fn", fn);
        map.put("cb", cb);
        map.put("arg", arg);

		int roomID = ServiceLocator2.get(UserManager.class)
				.getUid();
		int targetUid = ServiceLocator2.get(UserManager.class)
				.getEid();

		return PacketBuilder.buildPacketFull(appId, (short) 0, targetUid, roomID, 0,
				0, map);
    }

    @Override
    public String toString() {
        return String.format("RPCRequest{appid=%d,fn=%s,cb=%d,arg=%s,timeout=%d,expire=%d}", appId, fn, cb, arg, timeout, expireTime);
    }
}
