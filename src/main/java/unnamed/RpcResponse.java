/*
 * Value object passed to RpcCallback, built by handleResponse from the request's appId, fn and cb
 * plus the outcome. A status of 0 means success, and 10300 to 10302 come from local failures, with
 * hr null. Other codes come from the remote side.
 */
package unnamed;

import java.util.Map;

public class RpcResponse {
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
     * 返回值
     */
    private Map hr;

    /**
     * 错误码
     */
    private int status;

    /**
     * 错误信息
     */
    private String msg;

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

    public Map getHr() {
        return hr;
    }

    public void setHr(Map hr) {
        this.hr = hr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Uses the runtime class name, so subclasses print their own name.
        return String.format("%s{appid=%d, fn=%s, cb=%d, hr=%s, status=%d, msg=%s}", this.getClass().getName(), appId, fn, cb, hr, status, msg);
    }
}
